package com.welrovan.android.homepagenews.model

/**
 * Any row of the news page list: news, ads, weather, headers, placeholders.
 */
interface HomeFeed
