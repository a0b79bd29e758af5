package com.android.weather.domain.models

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Represents the main Air Quality Index (AQI) information from the API response.
 */
@JsonClass(generateAdapter = true)
@Keep
data class AQIMain(
    @Json(name = "aqi")
    val aqi: Int // Air Quality Index value
)
