/*
 * Defines how a section's news stories are loaded, wrapped in a Result whose list may be null.
 */
package com.welrovan.android.homepagenews.ui.newsstory.data

import com.welrovan.android.homepagenews.api.Result
import com.welrovan.android.homepagenews.model.NewsFeed

interface NewsStoryRepository {

    suspend fun getNews(
        section: String,
        id: String,
        uniqueId: String
    ): Result<List<NewsFeed>?>
}
