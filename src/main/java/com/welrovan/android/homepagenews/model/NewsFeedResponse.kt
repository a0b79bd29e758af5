/*
 * Gson shape of the news answer; its "feeds" array may be absent.
 */
package com.welrovan.android.homepagenews.model

import com.google.gson.annotations.SerializedName

data class NewsFeedResponse(
    @SerializedName("feeds") val newsFeeds: List<NewsFeed>?
)
