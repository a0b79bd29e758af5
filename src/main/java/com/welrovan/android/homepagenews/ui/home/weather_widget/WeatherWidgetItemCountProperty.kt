/*
 * Binds a mutable property reference to weatherFeed on the supplied WeatherWidgetAdapter. Reading
 * returns that adapter's feed, and writing replaces it.
 */
package com.welrovan.android.homepagenews.ui.home.weather_widget

import com.welrovan.android.homepagenews.model.WeatherFeed
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class WeatherWidgetItemCountProperty(weatherWidgetAdapter: WeatherWidgetAdapter) : MutablePropertyReference0Impl(weatherWidgetAdapter,
    WeatherWidgetAdapter::class.java, "weatherFeed", "getWeatherFeed()Lcom/welrovan/android/homepagenews/model/WeatherFeed;", 0) {
    override fun get(): Any? {
        return (receiver as WeatherWidgetAdapter).weatherFeed
    }

    /**
     * Writing casts the value to WeatherFeed first. Any other type, or null, fails the cast and
     * leaves the stored feed as it was.
     */
    override fun set(value: Any?) {
        (receiver as WeatherWidgetAdapter).weatherFeed = value as WeatherFeed
    }
}
