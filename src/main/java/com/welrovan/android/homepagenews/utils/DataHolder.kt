package com.welrovan.android.homepagenews.utils

import com.welrovan.android.homepagenews.model.NewsFeed

import java.lang.ref.WeakReference
import java.util.LinkedHashMap

/**
 * Caches news feed lists by key through weak references, so a get can return null once a list is
 * garbage collected. Saving under an existing key replaces the old entry.
 */
object DataHolder {

    private val newsFeeds: LinkedHashMap<String, WeakReference<List<NewsFeed>>> =
        LinkedHashMap()

    fun saveNewsFeeds(key: String, list: List<NewsFeed>) {
        newsFeeds[key] = WeakReference(list)
    }

    fun getNewsFeeds(key: String): List<NewsFeed>? {
        return newsFeeds[key]?.get()
    }

}
