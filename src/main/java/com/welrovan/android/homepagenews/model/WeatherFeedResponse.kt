package com.welrovan.android.homepagenews.model

/**
 * Forecast in the Dark Sky shape: current conditions plus hourly and daily lists.
 */
data class WeatherFeedResponse(
    val timezone: String,
    val currently: Currently,
    val hourly: Hourly,
    val daily: Daily
) {
    data class Currently(
        val time: Long,
        val temperature: Double,
        val icon: String,
        val summary: String,
        val humidity: Double,
        var minTemperature: Double = 0.0,
        var maxTemperature: Double = 0.0,
        var precipProbability: Double = 0.0
    )

    data class Hourly(var data: List<HourlyWeatherInfo>)

    data class Daily(var data: List<DailyWeatherInfo>)
}
