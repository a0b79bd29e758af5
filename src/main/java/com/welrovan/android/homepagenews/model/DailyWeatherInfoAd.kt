package com.welrovan.android.homepagenews.model

/** Ad row among the daily forecast rows. */
class DailyWeatherInfoAd : HomeFeed
