package com.android.weather.domain.models

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The feels-like temperatures of the daily information.
 *
 * @param day Day temperature.
 * @param eve Evening temperature.
 * @param morn Morning temperature.
 * @param night Night temperature.
 */
@Keep
@JsonClass(generateAdapter = true)
data class FeelsLike(
    @Json(name = "day")
    val day: Double,
    @Json(name = "eve")
    val eve: Double,
    @Json(name = "morn")
    val morn: Double,
    @Json(name = "night")
    val night: Double
)
