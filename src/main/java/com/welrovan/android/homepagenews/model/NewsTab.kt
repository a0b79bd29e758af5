package com.welrovan.android.homepagenews.model

import com.welrovan.android.homepagenews.enums.NewsItem

/** The feeds loaded for one tab of the news page. */
data class NewsTab(val newsItem: NewsItem, val news: List<NewsFeed>)
