/*
 * Wraps a ForecastHourlyAdapter's hourlyWeatherInfo in a bound mutable property reference, with
 * the getter signature getHourlyWeatherInfo()Ljava/util/List;. get returns the adapter's current
 * list.
 */
package com.welrovan.android.homepagenews.ui.home.weather_widget

import com.welrovan.android.homepagenews.model.HourlyWeatherInfo
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class ForecastHourlyBindProperty(forecastHourlyAdapter: ForecastHourlyAdapter) : MutablePropertyReference0Impl(forecastHourlyAdapter,
    ForecastHourlyAdapter::class.java, "hourlyWeatherInfo", "getHourlyWeatherInfo()Ljava/util/List;", 0) {
    override fun get(): Any? {
        return (receiver as ForecastHourlyAdapter).hourlyWeatherInfo
    }

    /**
     * The value is cast to List<HourlyWeatherInfo> on the way in. A value of another type, or
     * null, fails the cast before assignment.
     */
    override fun set(value: Any?) {
        (receiver as ForecastHourlyAdapter).hourlyWeatherInfo = value as List<HourlyWeatherInfo>
    }
}
