/*
 * Defines the data operations callers use, keeping them independent of where the data comes from.
 * Lookups for providers, location, search, weather, news, filtering, recommendations, trends,
 * polls and category news return the api Result wrapper, so callers branch on success or error.
 * Saving and reading preferences, top news for in-app messages, posting user interest and cache
 * invalidation return plain values or Unit. The tab list is the only non-suspending member.
 */
package com.welrovan.android.homepagenews.data

import com.google.gson.JsonObject
import com.welrovan.android.homepagenews.api.Result
import com.welrovan.android.homepagenews.enums.NewsItem
import com.welrovan.android.homepagenews.model.ElectionPolls
import com.welrovan.android.homepagenews.model.LocationResponseDTO
import com.welrovan.android.homepagenews.model.NewsFeed
import com.welrovan.android.homepagenews.model.NewsFeedResponse
import com.welrovan.android.homepagenews.model.NewsFilterRequest
import com.welrovan.android.homepagenews.model.NewsFilterResponse
import com.welrovan.android.homepagenews.model.NewsProvider
import com.welrovan.android.homepagenews.model.NewsProviderResponse
import com.welrovan.android.homepagenews.model.UserInterestRequest
import com.welrovan.android.homepagenews.model.WeatherFeedResponse

interface NewsRepository {
    /**
     * Not suspending, so it can be called outside a coroutine.
     */
    fun getNewsTabList(): List<NewsItem>
    suspend fun getNewsProviders(page: Int, pageSize: Int): Result<NewsProviderResponse>
    suspend fun saveUserNewsPublicationPreference(providers: List<NewsProvider>)
    suspend fun getUserPreferences(): List<NewsProvider>
    /**
     * The fully qualified Result here and below is the same type as the imported Result.
     */
    suspend fun fetchLocation(): com.welrovan.android.homepagenews.api.Result<LocationResponseDTO>
    suspend fun getNewsForSearchTerm(
        searchTerm: String,
        language: String,
        country: String
    ): com.welrovan.android.homepagenews.api.Result<NewsFeedResponse>

    suspend fun getSourcesForSearchTerm(
        searchTerm: String,
        limit: Int
    ): com.welrovan.android.homepagenews.api.Result<NewsProviderResponse>

    /**
     * Location is passed as a map of named Double values rather than as a typed object.
     */
    suspend fun getWeatherInfo(
        location: Map<String, Double>
    ): com.welrovan.android.homepagenews.api.Result<WeatherFeedResponse>

    suspend fun getNews(
        language: String,
        country: String,
        category: String
    ): com.welrovan.android.homepagenews.api.Result<NewsFeedResponse>

    suspend fun filterNews(
        filterRequest: NewsFilterRequest
    ): com.welrovan.android.homepagenews.api.Result<NewsFilterResponse>

    /**
     * Returns nothing, so callers get no success or error outcome from posting interest.
     */
    suspend fun postUserInterest(userInterest: UserInterestRequest)
    suspend fun getRecommendedNews(userId: String): com.welrovan.android.homepagenews.api.Result<NewsFeedResponse>

    suspend fun getTopNewsForInAppMessage(): List<NewsFeed>

    suspend fun getTrendingTopics(): com.welrovan.android.homepagenews.api.Result<JsonObject>

    suspend fun getElectionPoll(pollId: String): com.welrovan.android.homepagenews.api.Result<ElectionPolls>

    /**
     * The page is a String here, unlike the Int page of getNewsProviders.
     */
    suspend fun getCategoryWiseNews(
        category: String,
        language: String,
        country: String,
        page: String
    ): Result<NewsFeedResponse>

    suspend fun invalidateCache()
}
