/*
 * One hour of forecast: time, icon, temperature and precipitation chance.
 */
package com.welrovan.android.homepagenews.model

data class HourlyWeatherInfo(
    val time: Long,
    val icon: String,
    val temperature: Double,
    val precipProbability: Double
)
