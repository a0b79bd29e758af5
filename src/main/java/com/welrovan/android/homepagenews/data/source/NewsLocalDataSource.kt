/*
 * Keeps the user's followed news sources and a saved list of top feeds on the device, each as a
 * Gson JSON array under its own preferences key. Both getters share read, which turns a missing or
 * unreadable entry into an empty list.
 */
package com.welrovan.android.homepagenews.data.source

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.welrovan.android.homepagenews.model.NewsFeed
import com.welrovan.android.homepagenews.model.NewsProvider
import com.welrovan.android.homepagenews.utils.PREF_DAILY_IN_APP_MESSAGE_NEWS_FEEDS
import com.welrovan.android.homepagenews.utils.PREF_USER_NEWS_PUBLICATIONS
import com.welrovan.android.sidebar.util.SharedPreferences

/**
 * Data kept on the device: the sources the user follows, and the top feeds saved by
 * DailyInAppMessageWorker; both as Gson JSON in the sidebar preferences.
 */
class NewsLocalDataSource(private val sharedPreferences: SharedPreferences) {

    private val gson = Gson()

    suspend fun saveUserPreferences(providers: List<NewsProvider>) {
        // Each save overwrites the whole stored list, so callers pass the complete set, not
        // additions.
        sharedPreferences.putString(PREF_USER_NEWS_PUBLICATIONS, gson.toJson(providers))
    }

    suspend fun getPreferences(): List<NewsProvider> =
        read(PREF_USER_NEWS_PUBLICATIONS, object : TypeToken<List<NewsProvider>>() {})

    suspend fun getTopNewsFeeds(): List<NewsFeed> =
        read(PREF_DAILY_IN_APP_MESSAGE_NEWS_FEEDS, object : TypeToken<List<NewsFeed>>() {})

    private fun <T> read(key: String, type: TypeToken<List<T>>): List<T> {
        val json = sharedPreferences.getString(key, null) ?: return emptyList()
        return try {
            gson.fromJson<List<T>>(json, type.type) ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
    }
}
