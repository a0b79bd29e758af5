/*
 * Merges the server's publisher lists with the user's follow and block choices. Followed
 * publishers are read and saved through NewsRepository, blocked ones as a Gson JSON list under one
 * preferences key. Every list returned for display first drops blocked publishers, then flags
 * followed ones through isSelected. Publishers are matched by id, which update and unblock receive
 * as a publisher URL.
 */
package com.welrovan.android.homepagenews.data

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.welrovan.android.homepagenews.api.NewsApiService
import com.welrovan.android.homepagenews.api.Result
import com.welrovan.android.homepagenews.data.source.BaseDataSource
import com.welrovan.android.homepagenews.model.NewsFeedResponse
import com.welrovan.android.homepagenews.model.NewsProvider
import com.welrovan.android.sidebar.util.SharedPreferences

/**
 * Publishers the user follows and blocks. Followed ones are the news repository's saved sources;
 * blocked ones are kept here. A publisher is never both: blocking unfollows it.
 */
class PublishersRepository(
    private val newsRepository: NewsRepository,
    private val sharedPreferences: SharedPreferences,
    private val newsApiService: NewsApiService? = null
) : BaseDataSource() {

    private val gson = Gson()

    /** All publishers the server offers, without blocked ones, marked by whether they are followed. */
    suspend fun getPublishers(): Result<List<NewsProvider>> {
        // Only page 1, of PAGE_SIZE 50 providers, is fetched, so publishers beyond the first 50
        // never appear.
        val result = newsRepository.getNewsProviders(1, PAGE_SIZE)
        return mark(result.status, result.data?.newsProviders, result.message)
    }

    suspend fun searchPublishers(term: String): Result<List<NewsProvider>> {
        val result = newsRepository.getSourcesForSearchTerm(term, PAGE_SIZE)
        return mark(result.status, result.data?.newsProviders, result.message)
    }

    private suspend fun mark(status: Result.Status, list: List<NewsProvider>?, message: String?): Result<List<NewsProvider>> {
        // A LOADING status counts as an error here, as does a success with no list; an empty list
        // is still a success.
        if (status != Result.Status.SUCCESS || list == null) return Result.error(message)
        val followed = getFollowed().map { it.id }.toSet()
        val blocked = getBlocked().map { it.id }.toSet()
        // For example, with A, B and C offered, B blocked and C followed, the result is A
        // unselected and C selected.
        return Result.success(list.filter { it.id !in blocked }.map { it.copy(isSelected = it.id in followed) })
    }

    suspend fun getFollowed(): List<NewsProvider> = newsRepository.getUserPreferences()

    suspend fun saveFollowed(providers: List<NewsProvider>) {
        val blocked = getBlocked().map { it.id }.toSet()
        // Callers may pass any list; a blocked id in it is silently left out of what is saved.
        newsRepository.saveUserNewsPublicationPreference(providers.filter { it.id !in blocked })
    }

    fun getBlocked(): List<NewsProvider> {
        val json = sharedPreferences.getString(PREF_BLOCKED_PUBLISHERS, null) ?: return emptyList()
        return try {
            // A missing key, unreadable JSON or a stored JSON null all give an empty list instead
            // of throwing.
            gson.fromJson<List<NewsProvider>>(json, object : TypeToken<List<NewsProvider>>() {}.type) ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
    }

    suspend fun block(provider: NewsProvider) {
        // Unfollowing happens first; the blocked list then drops any earlier entry with this id
        // before appending, so blocking twice keeps one copy.
        saveFollowed(getFollowed().filter { it.id != provider.id })
        putBlocked(getBlocked().filter { it.id != provider.id } + provider.copy(isSelected = false))
    }

    fun unblock(publisherUrl: String) {
        putBlocked(getBlocked().filter { it.id != publisherUrl })
    }

    /** A followed publisher is unfollowed; a blocked one is unblocked. Returns 1 or -1 for those, 0 if neither. */
    suspend fun update(publisherUrl: String): Int {
        val followed = getFollowed()
        if (followed.any { it.id == publisherUrl }) {
            saveFollowed(followed.filter { it.id != publisherUrl })
            return 1
        }
        if (getBlocked().any { it.id == publisherUrl }) {
            unblock(publisherUrl)
            return -1
        }
        return 0
    }

    /** One publisher's news, in one category when given. */
    suspend fun getPublisherNews(publisherUrl: String, category: String?): Result<NewsFeedResponse> {
        // Without a news service the call fails at once, with no network request.
        val service = newsApiService ?: return Result.error("no news service")
        val params = HashMap<String, Any?>()
        params["source"] = publisherUrl
        // A null or empty category leaves the parameter out, so the request is filtered by source
        // alone.
        if (!category.isNullOrEmpty()) params["category"] = category
        return getResult { service.getNewsFeed(params) }
    }

    private fun putBlocked(list: List<NewsProvider>) {
        sharedPreferences.putString(PREF_BLOCKED_PUBLISHERS, gson.toJson(list))
    }

    companion object {
        const val PREF_BLOCKED_PUBLISHERS = "blocked_publishers"
        const val PAGE_SIZE = 50
    }
}
