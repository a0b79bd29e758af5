/*
 * Declares suspending news operations that all return a Result, the same wrapper that
 * BaseDataSource.getResult produces. Most text parameters are nullable here, whereas the matching
 * NewsRepository methods take non-null Strings. Paging for providers uses Int values, while
 * category news takes its page as a String.
 */
package com.welrovan.android.homepagenews.data.source

import com.google.gson.JsonObject
import com.welrovan.android.homepagenews.api.Result
import com.welrovan.android.homepagenews.model.ElectionPolls
import com.welrovan.android.homepagenews.model.LocationResponseDTO
import com.welrovan.android.homepagenews.model.NewsFeedResponse
import com.welrovan.android.homepagenews.model.NewsFilterRequest
import com.welrovan.android.homepagenews.model.NewsFilterResponse
import com.welrovan.android.homepagenews.model.NewsProviderResponse
import com.welrovan.android.homepagenews.model.UserInterestRequest
import com.welrovan.android.homepagenews.model.WeatherFeedResponse

interface NewsDataSource {
    suspend fun getNewsProviders(page: Int, pageSize: Int): Result<NewsProviderResponse>
    suspend fun fetchLocation(): Result<LocationResponseDTO>
    /**
     * Here country comes before language, the reverse of the order in NewsRepository's
     * getNewsForSearchTerm.
     */
    suspend fun getNewsForSearchTerm(
        searchTerm: String?,
        country: String?,
        language: String?
    ): Result<NewsFeedResponse>

    suspend fun getSourcesForSearchTerm(
        searchTerm: String?,
        limit: Int
    ): Result<NewsProviderResponse>

    /**
     * Location is passed as a map of named Double values, the same shape the repository accepts.
     */
    suspend fun getWeatherInfo(location: Map<String, Double>): Result<WeatherFeedResponse>
    suspend fun getNews(
        language: String?,
        country: String?,
        category: String?
    ): Result<NewsFeedResponse>

    suspend fun filterNews(filterRequest: NewsFilterRequest): Result<NewsFilterResponse>
    /**
     * Unlike the repository method, posting interest here yields a Result<NewsFilterResponse>.
     */
    suspend fun postUserInterest(userInterest: UserInterestRequest): Result<NewsFilterResponse>
    suspend fun getRecommendedNews(userId: String?): Result<NewsFeedResponse>
    suspend fun getTrendingTopics(): Result<JsonObject>
    suspend fun getElectionPoll(pollId: String?): Result<ElectionPolls>

    suspend fun getCategoryWiseNews(
        category: String?,
        language: String?,
        country: String?,
        page: String?
    ): Result<NewsFeedResponse>
}
