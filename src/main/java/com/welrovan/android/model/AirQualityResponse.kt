package com.welrovan.android.model

/**
 * Readings for one coordinate; the list may hold several timestamps.
 */
data class AirQualityResponse(
    val coord: Coord,
    val list: List<AirQualityInfo>
)
