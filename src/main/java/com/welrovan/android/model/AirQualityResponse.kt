/*
 * Groups a list of AirQualityInfo readings with one Coordinates value, imported as Coord.
 */
package com.welrovan.android.model

import com.android.weather.domain.models.Coordinates as Coord

data class AirQualityResponse(
    val coord: Coord,
    val list: List<AirQualityInfo>
)
