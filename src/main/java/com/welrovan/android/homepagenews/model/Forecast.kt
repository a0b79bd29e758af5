/*
 * Hourly and daily parts of a forecast, either of which may be absent.
 */
package com.welrovan.android.homepagenews.model

data class Forecast(
    val hourly: WeatherFeedResponse.Hourly?,
    val daily: WeatherFeedResponse.Daily?
)
