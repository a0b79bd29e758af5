/*
 * Retrofit interface with one GET call whose raw Response carries the location data.
 */
package com.welrovan.android.homepagenews.api

import com.welrovan.android.homepagenews.model.LocationResponseDTO
import retrofit2.Response
import retrofit2.http.GET

interface LocationApiService {

    @GET("json.gp")
    suspend fun getLocationData(): Response<LocationResponseDTO>
}
