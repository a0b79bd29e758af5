/*
 * Maps the JSON keys lat and lon onto latitude and longitude, with the key names set on both the
 * constructor parameters and the backing fields.
 */
package com.android.weather.domain.models

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class Coordinates(
    @Json(name = "lat")
    @field:Json(name = "lat")
    val latitude: Double,
    @Json(name = "lon")
    @field:Json(name = "lon")
    val longitude: Double,
)
