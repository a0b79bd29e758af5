/*
 * Holds one forecast entry read from JSON by Moshi, with each @Json name mapping a JSON key to a
 * property; rain and sys are nullable and may be absent, but every other property must be present.
 */
package com.android.weather.domain.models

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class HourlyInfo(
    @Json(name = "clouds")
    val clouds: Clouds,
    @Json(name = "dt")
    val timeOfForecast: Long,
    @Json(name = "main")
    val main: HourlyMainData,
    @Json(name = "pop")
    val pop: Double,
    @Json(name = "rain")
    val rain: Rain?,
    @Json(name = "sys")
    val sys: Sys?,
    @Json(name = "visibility")
    val visibility: Long,
    @Json(name = "weather")
    val weatherList: List<Weather>,
    @Json(name = "wind")
    val wind: Wind
)
