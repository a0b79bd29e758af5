/*
 * Retrofit interface for the weather feed and election poll endpoints, each returning the raw
 * Response.
 */
package com.welrovan.android.homepagenews.api

import com.welrovan.android.homepagenews.model.ElectionPolls
import com.welrovan.android.homepagenews.model.WeatherFeedResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface WeatherApiService {

    /** Keys are latitude and longitude. */
    @GET("weather")
    suspend fun getWeatherFeed(
        @QueryMap location: Map<String, @JvmSuppressWildcards Double>
    ): Response<WeatherFeedResponse>

    /**
     * A null date leaves the date parameter out of the request.
     */
    @GET("election")
    suspend fun getElectionPoll(@Query("date") date: String?): Response<ElectionPolls>
}
