/*
 * Bundles a Components value, the Long dt and a Main holding aqi.
 */
package com.welrovan.android.model

import com.android.weather.domain.models.Components

data class AirQualityInfo(
    val components: Components,
    val dt: Long, val main: Main
)
