package com.android.weather.domain.models

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Contains daily weather data information.
 *
 * @param city The City object of the daily forecast.
 * @param count The count of the forecast.
 * @param cod The code of the forecast
 * @param list A list of DailyInfo objects.
 * @param message The message of the forecast
 */
@Keep
@JsonClass(generateAdapter = true)
data class DailyWeatherData(
    @Json(name = "city")
    val city: City,
    @Json(name = "cnt")
    val count: Int,
    @Json(name = "cod")
    val cod: String,
    @Json(name = "list")
    val list: List<DailyInfo>,
    @Json(name = "message")
    val message: Double?
)
