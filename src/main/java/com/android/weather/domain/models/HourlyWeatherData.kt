/*
 * Holds one decoded hourly forecast response: the city, the JSON "cnt" and "cod" integers, and the
 * "list" entries, each JSON key mapped explicitly onto a Kotlin property name.
 */
package com.android.weather.domain.models

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class HourlyWeatherData(
    @field:Json(name = "city")
    @param:Json(name = "city")
    val city: City,
    @field:Json(name = "cnt")
    @param:Json(name = "cnt")
    val count: Int,
    @field:Json(name = "cod")
    @param:Json(name = "cod")
    val cod: Int,
    @field:Json(name = "list")
    @param:Json(name = "list")
    val dataList: List<HourlyInfo>
)
