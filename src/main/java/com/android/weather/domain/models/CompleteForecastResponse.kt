/*
 * Bundles current, daily and hourly weather plus air pollution into one Moshi model, each part
 * nullable.
 */
package com.android.weather.domain.models

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class CompleteForecastResponse(
    val current: CurrentWeatherData?,
    val daily: DailyWeatherData?,
    val hourly: HourlyWeatherData?,
    val airQualityResponse: AirPollutionResponse?,
)
