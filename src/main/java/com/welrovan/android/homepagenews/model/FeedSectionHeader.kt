package com.welrovan.android.homepagenews.model

data class FeedSectionHeader(val headerTitle: String) : HomeFeed
