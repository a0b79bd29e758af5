/*
 * Contract for a suspending source of news items wrapped in a Result; the list may be null.
 */
package com.welrovan.android.homepagenews.ui.newsstory.data.source

import com.welrovan.android.homepagenews.api.Result
import com.welrovan.android.homepagenews.model.NewsFeed

interface NewsStoryDataSource {

    suspend fun getNews() : Result<List<NewsFeed>?>

}
