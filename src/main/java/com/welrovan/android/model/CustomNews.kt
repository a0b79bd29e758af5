package com.welrovan.android.model

/** A news item of the home-screen news widget: the news feed's item. */
typealias CustomNews = com.welrovan.android.homepagenews.model.NewsFeed
