/*
 * A titled section header row in the news list, with an optional icon resource.
 */
package com.welrovan.android.homepagenews.model

data class FeedSectionHeader(val headerTitle: String, val icon: Int = 0) : HomeFeed
