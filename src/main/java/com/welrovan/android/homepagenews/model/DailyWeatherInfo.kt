package com.welrovan.android.homepagenews.model

/**
 * One day of the forecast; the expanded flag is list state for the daily forecast rows.
 */
data class DailyWeatherInfo(
    val time: Long,
    val icon: String,
    val summary: String,
    val temperatureMax: Double,
    val temperatureMin: Double,
    val windSpeed: Double,
    val humidity: Double,
    val cloudCover: Double,
    val precipProbability: Double
) : HomeFeed {
    @Transient
    private var expanded: Boolean = false

    fun isExpanded(): Boolean = expanded

    fun setExpandedWeather(expanded: Boolean) {
        this.expanded = expanded
    }
}
