/*
 * Fetches news feeds, search results, providers, weather, location, election polls and trending
 * topics from remote services, and returns each as a Result. Each method builds query or form
 * fields from its arguments plus fixed values, then passes the service call as a lambda to
 * getResult from BaseDataSource, which produces that Result. The feed requests share fixed actno,
 * maxno, v and d values and differ in origin and in whether sec, term or topic is sent. Apart from
 * its constructor dependencies the class keeps no state, and calls may come in any order.
 */
package com.welrovan.android.homepagenews.data.source

import com.google.gson.JsonObject
import com.welrovan.android.homepagenews.api.LocationApiService
import com.welrovan.android.homepagenews.api.NewsApiService
import com.welrovan.android.homepagenews.api.Result
import com.welrovan.android.homepagenews.api.WeatherApiService
import com.welrovan.android.homepagenews.model.ElectionPolls
import com.welrovan.android.homepagenews.model.LocationResponseDTO
import com.welrovan.android.homepagenews.model.NewsFeedResponse
import com.welrovan.android.homepagenews.model.NewsFilterRequest
import com.welrovan.android.homepagenews.model.NewsFilterResponse
import com.welrovan.android.homepagenews.model.NewsProviderResponse
import com.welrovan.android.homepagenews.model.UserInterestRequest
import com.welrovan.android.homepagenews.model.WeatherFeedResponse
import okhttp3.Cache

/**
 * Holds two NewsApiService instances: category-wise feeds use apiServiceForCategoryWiseNews, and
 * every other news call uses apiService.
 */
class NewsRemoteDataSource(
    val cache: Cache,
    val apiService: NewsApiService,
    val apiServiceForCategoryWiseNews: NewsApiService,
    val weatherApiService: WeatherApiService,
    val locationService: LocationApiService
) : NewsDataSource, BaseDataSource() {

    override suspend fun getNews(sec: String?, ldesc: String?, visitid: String?): Result<NewsFeedResponse> {
        // Values such as ldesc, sec and visitid may be null, so the map is typed Map<String,
        // String?> and passed on as it is.
        val queryParams = mapOf(
            "actno" to "104",
            "maxno" to "104",
            "origin" to "launcher",
            "v" to "1.0",
            "d" to "newsfeed.example",
            "ldesc" to ldesc,
            "sec" to sec,
            "visitid" to visitid
        )
        return getResult { apiService.getNewsFeed(queryParams) }
    }

    override suspend fun fetchLocation() : Result<LocationResponseDTO> {
        return getResult { locationService.getLocationData() }
    }
    override suspend fun getCategoryWiseNews(
        topic: String?,
        sec: String?,
        ldesc: String?,
        visitid: String?
    ): Result<NewsFeedResponse> {
        // Unlike getNews, this request sends origin "web" and adds topic; the other fixed fields
        // match.
        val queryParams = mapOf(
            "actno" to "104",
            "maxno" to "104",
            "origin" to "web",
            "v" to "1.0",
            "d" to "newsfeed.example",
            "ldesc" to ldesc,
            "sec" to sec,
            "visitid" to visitid,
            "topic" to topic
        )
        return getResult { apiServiceForCategoryWiseNews.getNewsFeed(queryParams) }
    }

    /**
     * The caller builds the numeric query map itself, and it goes to the weather service
     * unchanged.
     */
    override suspend fun getWeatherInfo(queryParams: Map<String, Double>): Result<WeatherFeedResponse> {
        return getResult { weatherApiService.getWeatherFeed(queryParams) }
    }

    override suspend fun getRecommendedNews(
        visitid: String?
    ): Result<NewsFeedResponse> {
        // Sends only origin and visitid, without the fixed actno, maxno, v and d fields used by
        // the feed requests.
        val queryParams = mutableMapOf<String, String?>()
        queryParams["origin"] = "launcher"
        queryParams["visitid"] = visitid
        return getResult { apiService.getRecommendedNewsFeed(queryParams) }
    }

    override suspend fun getNewsForSearchTerm(
        term: String?,
        ldesc: String?,
        visitid: String?
    ): Result<NewsFeedResponse> {
        // The same fields as getNews, except that term is sent in place of sec.
        val queryParams = mapOf(
            "actno" to "104",
            "maxno" to "104",
            "origin" to "launcher",
            "v" to "1.0",
            "d" to "newsfeed.example",
            "ldesc" to ldesc,
            "term" to term,
            "visitid" to visitid
        )
        return getResult { apiService.getNewsFeed(queryParams) }
    }

    override suspend fun getSourcesForSearchTerm(
        term: String?,
        limit: Int
    ): Result<NewsProviderResponse> {
        return getResult { apiService.getSourcesForSearchTerm(term, limit) }
    }

    override suspend fun getNewsProviders(
        page: Int,
        size: Int
    ): Result<NewsProviderResponse> {
        return getResult { apiService.getNewsProviders(page, size) }
    }

    override suspend fun filterNews(requestData: NewsFilterRequest): Result<NewsFilterResponse> {
        return getResult {
            // Only visitId and domains are taken from the request, passed as named arguments.
            apiService.filterNews(visitid = requestData.visitId, domains= requestData.domains)
        }
    }

    /**
     * The election poll is fetched through weatherApiService, not through the news service.
     */
    override suspend fun getElectionPoll(date: String?): Result<ElectionPolls> {
        return getResult { weatherApiService.getElectionPoll(date) }
    }
    
    override suspend fun getTrendingTopics(): Result<JsonObject> {
        return getResult { apiService.getTrendingTopics() }
    }

    override suspend fun postUserInterest(
        userInterestRequest: UserInterestRequest
    ): Result<NewsFilterResponse> {
        // Copies the request's fields under the server's short keys, for example version under "v"
        // and domain under "d", and sends them as form fields rather than query parameters.
        val formData = mapOf(
            "origin" to userInterestRequest.origin,
            "v" to userInterestRequest.version,
            "d" to userInterestRequest.domain,
            "interest" to userInterestRequest.interest,
            "visitid" to userInterestRequest.visitId,
            "isActive" to userInterestRequest.isActive
        )
        return getResult { apiService.postUserInterest(formFields = formData) }
    }

    /**
     * Removes every stored response from the okhttp Cache given to this class, so that requests
     * which read that cache no longer get the cleared entries. It is not an override, so it can be
     * called only through this class.
     */
    fun invalidateCache() {
        cache.evictAll()
    }
}
