/*
 * Implements NewsRepository purely by delegation. The tab list comes from the NewsItem enum.
 * Saving and reading preferences and reading top news go to the local data source. Every other
 * call, including cache invalidation, is forwarded to the remote data source. No method adds
 * caching, retries or error handling of its own, so Result values from the remote source reach
 * callers unchanged.
 */
package com.welrovan.android.homepagenews.data

import com.google.gson.JsonObject
import com.welrovan.android.homepagenews.api.Result
import com.welrovan.android.homepagenews.data.source.NewsLocalDataSource
import com.welrovan.android.homepagenews.data.source.NewsRemoteDataSource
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

class NewsRepositoryImpl(
    private val newsRemoteDataSource: NewsRemoteDataSource,
    private val newsLocalDataSource: NewsLocalDataSource
) :
    NewsRepository {

    /**
     * Tabs follow the declaration order of the NewsItem constants, so adding or reordering
     * constants changes the tab list.
     */
    override fun getNewsTabList(): List<NewsItem> = NewsItem.values().asList()
    /**
     * The return type is inferred from the remote source's getNewsProviders, so that method must
     * keep returning Result<NewsProviderResponse> for this override to compile.
     */
    override suspend fun getNewsProviders(page: Int, pageSize: Int) =
        newsRemoteDataSource.getNewsProviders(page, pageSize)


    override suspend fun saveUserNewsPublicationPreference(providers: List<NewsProvider>) {
        newsLocalDataSource.saveUserPreferences(providers)
    }

    override suspend fun getUserPreferences(): List<NewsProvider> {
        return newsLocalDataSource.getPreferences()
    }

    override suspend fun fetchLocation() = newsRemoteDataSource.fetchLocation()

    /**
     * Arguments are passed positionally in searchTerm, language, country order, so the remote
     * method's parameter order decides how each one is read.
     */
    override suspend fun getNewsForSearchTerm(searchTerm: String, language: String, country: String) =
        newsRemoteDataSource.getNewsForSearchTerm(searchTerm, language, country)

    override suspend fun getSourcesForSearchTerm(searchTerm: String, limit: Int) =
        newsRemoteDataSource.getSourcesForSearchTerm(searchTerm, limit)

    override suspend fun getWeatherInfo(location: Map<String, Double>) =
        newsRemoteDataSource.getWeatherInfo(location)

    override suspend fun getNews(language: String, country: String, category: String) = newsRemoteDataSource.getNews(language, country, category)
    override suspend fun filterNews(filterRequest: NewsFilterRequest) =
        newsRemoteDataSource.filterNews(filterRequest)

    /**
     * Any value the remote call returns is dropped, because the interface declares no result.
     */
    override suspend fun postUserInterest(userInterest: UserInterestRequest) {
        newsRemoteDataSource.postUserInterest(userInterest)
    }

    override suspend fun getRecommendedNews(userId: String): com.welrovan.android.homepagenews.api.Result<NewsFeedResponse> {
        return newsRemoteDataSource.getRecommendedNews(userId)
    }

    /**
     * Served by the local data source rather than the remote one.
     */
    override suspend fun getTopNewsForInAppMessage(): List<NewsFeed> {
        return newsLocalDataSource.getTopNewsFeeds()
    }

    override suspend fun getTrendingTopics() = newsRemoteDataSource.getTrendingTopics()

    override suspend fun getElectionPoll(pollId: String) = newsRemoteDataSource.getElectionPoll(pollId)

    /**
     * The parameters are remapped by name: category is passed as topic, language as sec, country
     * as ldesc and page as visitid.
     */
    override suspend fun getCategoryWiseNews(
        category: String,
        language: String,
        country: String,
        page: String
    ): Result<NewsFeedResponse> =
        newsRemoteDataSource.getCategoryWiseNews(
            topic = category,
            sec = language,
            ldesc = country,
            visitid = page
        )

    /**
     * Only the remote source is told to invalidate; the local source is not touched here.
     */
    override suspend fun invalidateCache() {
        newsRemoteDataSource.invalidateCache()
    }
}
