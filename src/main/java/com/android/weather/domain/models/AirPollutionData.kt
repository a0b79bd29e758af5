/*
 * Holds one air-quality reading: its index, its pollutant components and an optional dt value.
 */
package com.android.weather.domain.models

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class AirPollutionData(
    @Json(name = "main")
    val main: AQIMain,

    @Json(name = "components")
    val components: Components,

    @Json(name = "dt")
    val dt: Long?
)
