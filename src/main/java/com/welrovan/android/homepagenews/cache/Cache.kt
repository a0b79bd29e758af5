/*
 * Declares a suspending contract for persisting a batch of news feeds.
 */
package com.welrovan.android.homepagenews.cache

import com.welrovan.android.homepagenews.model.NewsFeed

interface Cache {
    suspend fun saveNewsFeeds(newsFeeds: List<NewsFeed>)
}
