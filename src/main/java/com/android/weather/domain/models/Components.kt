/*
 * Pollutant readings read by a generated Moshi adapter from JSON keys with the same names.
 */
package com.android.weather.domain.models

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only no is nullable, so a missing or null value for any other pollutant fails parsing.
 */
@Keep
@JsonClass(generateAdapter = true)
data class Components(
    @Json(name = "co")
    val co: Float,
    @Json(name = "no")
    val no: Float?,
    @Json(name = "no2")
    val no2: Float,
    @Json(name = "o3")
    val o3: Float,
    @Json(name = "so2")
    val so2: Float,
    @Json(name = "pm2_5")
    val pm2_5: Float,
    @Json(name = "pm10")
    val pm10: Float,
    @Json(name = "nh3")
    val nh3: Float,
)
