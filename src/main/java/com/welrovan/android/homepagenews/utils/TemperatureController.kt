/*
 * Holds one process-wide temperature unit string, set through update, and compares it with the
 * localized Celsius or Fahrenheit string resources. It starts empty, so both checks return false
 * until update is called.
 */
package com.welrovan.android.homepagenews.utils

import android.content.Context

import com.welrovan.android.homepagenews.R

object TemperatureController {

    private var temperatureUnit: String = ""

    fun getTemperatureUnit(): String = temperatureUnit

    fun update(temperatureUnit: String) {
        this.temperatureUnit = temperatureUnit
    }

    fun isCelsius(context: Context): Boolean {
        return temperatureUnit == context.getString(R.string.celsius_)
    }

    fun isFahrenheit(context: Context): Boolean {
        return temperatureUnit == context.getString(R.string.fahrenheit_)
    }

}
