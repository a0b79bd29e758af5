/*
 * Serves news stories from local storage and refreshes them from the remote source when the last
 * sync is more than a day old. A successful fetch is stored locally and then read back, so both
 * paths return the local data, while a remote failure returns an error carrying the remote
 * message. The sync time lives in SharedPreferences under LAST_SYNC_TIME and moves forward only
 * when a non-empty list arrives.
 */
package com.welrovan.android.homepagenews.ui.newsstory.data

import com.welrovan.android.homepagenews.api.Result
import com.welrovan.android.homepagenews.model.NewsFeed
import com.welrovan.android.homepagenews.model.NewsFeedResponse
import com.welrovan.android.homepagenews.ui.newsstory.data.source.NewsStoryLocalDataSource
import com.welrovan.android.homepagenews.ui.newsstory.data.source.NewsStoryRemoteDataSource
import com.welrovan.android.sidebar.util.SharedPreferences

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NewsStoryRepositoryImpl(
    private val storiesLocalDataSource: NewsStoryLocalDataSource,
    private val storiesRemoteDataSource: NewsStoryRemoteDataSource,
    private val sharedPreferences: SharedPreferences
) : NewsStoryRepository {


    /**
     * Determine if the news should be retrieved from local persistence or server
     * return true if server is used, false if local persistence is used
     */
    private fun shouldUpdateNewsFeed(): Boolean {

        val maxTimeDiff = DEFAULT_MAX_TIME_DIFF

        // A missing timestamp reads as 0, so the first call goes to the server.
        val lastSyncTime = sharedPreferences.getLong(LAST_SYNC_TIME, 0L)

        val currentTime = System.currentTimeMillis()

        // The test is strictly greater: a sync exactly 86,400,000 ms ago still uses local data.
        return currentTime - lastSyncTime > maxTimeDiff
    }


    private fun updateLastSyncTimeStamp() {
        sharedPreferences.putLong(LAST_SYNC_TIME, System.currentTimeMillis())
    }

    override suspend fun getNews(
        section: String,
        id: String,
        uniqueId: String
    ): Result<List<NewsFeed>?> {

        if (shouldUpdateNewsFeed()) {
            return withContext(Dispatchers.IO) {
                val newsResponse = storiesRemoteDataSource.getNewsResponse(section, id, uniqueId)

                if (newsResponse.status != Result.Status.SUCCESS) {
                    return@withContext Result.error(newsResponse.message!!)
                }

                val newsfeeds = newsResponse.data?.newsFeeds

                // A null or empty result leaves the timestamp unchanged, so the next call tries
                // the server again.
                if (!newsfeeds.isNullOrEmpty())
                    updateLastSyncTimeStamp()

                storiesLocalDataSource.storeNewsStories(newsfeeds)
                storiesLocalDataSource.getNews()
            }

        } else{
            // This branch runs on the caller's context, unlike the remote branch.
            return storiesLocalDataSource.getNews()
        }

    }


    companion object {
        const val LAST_SYNC_TIME = "last_sync_time"

        /**
         * Allowed difference between the current time and the last sync before a new feed is
         * downloaded: 24 hours * 60 minutes * 60 seconds * 1000 milliseconds
         */
        private const val DEFAULT_MAX_TIME_DIFF = 24 * 60 * 60 * 1000
    }
}
