/*
 * Builds the query map for the news feed request from fixed parameters plus the sec, ldesc and
 * visitId arguments, then runs the call through getResult so failures come back as error Results.
 */
package com.welrovan.android.homepagenews.ui.newsstory.data.source

import com.welrovan.android.homepagenews.api.NewsApiService
import com.welrovan.android.homepagenews.api.Result
import com.welrovan.android.homepagenews.model.NewsFeedResponse

class NewsStoryRemoteDataSource(private val apiService: NewsApiService) : BaseDataSource() {

    suspend fun getNewsResponse(sec: String, ldesc: String, visitId: String): Result<NewsFeedResponse> {
        val newsQueryParams = hashMapOf<String, Any>(
            "actno" to "104",
            "maxno" to "104",
            "origin" to "launcher",
            "v" to "1.0",
            "d" to "feedhost.example",
            "ldesc" to ldesc,
            "sec" to sec,
            "visitid" to visitId
        )
        return getResult { apiService.getNewsFeed(newsQueryParams) }
    }

}
