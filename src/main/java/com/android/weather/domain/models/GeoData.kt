package com.android.weather.domain.models

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Data class holding geographical information.
 *
 * @property geo The CurrentLocation object containing the geographical information.
 */
@Keep
@JsonClass(generateAdapter = true)
data class GeoData(
    @Json(name = "geo")
    val geo: CurrentLocation
)
