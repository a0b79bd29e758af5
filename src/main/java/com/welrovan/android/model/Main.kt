/*
 * Wraps an aqi integer, the value AirQualityInfo carries as main.
 */
package com.welrovan.android.model

data class Main(val aqi: Int)
