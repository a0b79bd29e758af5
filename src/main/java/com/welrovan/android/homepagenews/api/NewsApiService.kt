/*
 * Retrofit interface for the news backend; each suspend method issues one request relative to the
 * base URL and returns the raw Response, so callers check the HTTP status themselves.
 */
package com.welrovan.android.homepagenews.api

import com.google.gson.JsonObject
import com.welrovan.android.homepagenews.model.NewsFeedResponse
import com.welrovan.android.homepagenews.model.NewsFilterResponse
import com.welrovan.android.homepagenews.model.NewsProviderResponse
import retrofit2.Response
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface NewsApiService {

    @GET("news")
    suspend fun getNewsFeed(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any?>
    ): Response<NewsFeedResponse>

    @GET("recommended")
    suspend fun getRecommendedNewsFeed(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any?>
    ): Response<NewsFeedResponse>

    @GET("sources/search")
    suspend fun getSourcesForSearchTerm(
        @Query("term") term: String?,
        @Query("limit") limit: Int
    ): Response<NewsProviderResponse>

    @GET("sources")
    suspend fun getNewsProviders(
        @Query("page") page: Int,
        @Query("size") size: Int
    ): Response<NewsProviderResponse>

    /**
     * A null visitid or domains leaves that query parameter out of the URL.
     */
    @GET("filter")
    suspend fun filterNews(
        @Query("visitid") visitid: String?,
        @Query("domains") domains: String?
    ): Response<NewsFilterResponse>

    @GET("trending")
    suspend fun getTrendingTopics(): Response<JsonObject>

    /**
     * The map is sent as a form-encoded POST body instead of as query parameters.
     */
    @FormUrlEncoded
    @POST("interest")
    suspend fun postUserInterest(
        @FieldMap formFields: Map<String, @JvmSuppressWildcards Any?>
    ): Response<NewsFilterResponse>
}
