/*
 * Weather row: city, forecast and current conditions, each null until set.
 */
package com.welrovan.android.homepagenews.model

class WeatherFeed : HomeFeed {
    var city: String? = null
    var forecast: Forecast? = null
    var currently: WeatherFeedResponse.Currently? = null
}
