/*
 * Carries the coordinates for a weather request; refresh is false unless a caller sets it.
 */
package com.android.weather.domain.models

import androidx.annotation.Keep

@Keep
data class WeatherQueryParam(
    val latitude: Double,
    val longitude: Double,
    val refresh: Boolean = false,
)
