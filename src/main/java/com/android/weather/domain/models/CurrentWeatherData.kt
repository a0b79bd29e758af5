/*
 * Models a current-weather response. Nested objects such as clouds, coord, main, sys, weather and
 * wind are each decoded by their own types' adapters. The dt key is exposed as timeOfForecast.
 */
package com.android.weather.domain.models

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class CurrentWeatherData(
    @Json(name = "base") val base: String,
    @Json(name = "clouds") val clouds: Clouds,
    @Json(name = "cod") val cod: Int,
    @Json(name = "coord") val coord: Coordinates,
    @Json(name = "dt") val timeOfForecast: Long,
    @Json(name = "id") val id: Int,
    @Json(name = "main") val main: CurrentMainInfo,
    @Json(name = "name") val name: String,
    @Json(name = "sys") val sys: com.android.weather.domain.models.CurrentlySys,
    @Json(name = "timezone") val timezone: Int,
    @Json(name = "visibility") val visibility: Int,
    @Json(name = "weather") val weather: List<Weather>,
    @Json(name = "wind") val wind: Wind
)
