/*
 * Refreshes the cached news feed in the background and keeps itself scheduled. doWork fetches top
 * news for the stored user id. On a successful, non-empty response it replaces the stored news
 * rows and records the sync time, and whenever a body arrives it clears the viewed-article map. It
 * then calls scheduleOnce so the next run lands in the morning. scheduleOnce enqueues the worker
 * as unique work under TAG with REPLACE, so at most one request stays pending, or it cancels the
 * work when the remote flag is off.
 */
package com.welrovan.android.homepagenews.ui.newsstory.worker

import com.welrovan.android.util.ServerUrl
import android.content.Context
import android.util.Log

import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters

import com.welrovan.android.analytics.CustomAnalyticsSdk
import com.welrovan.android.model.CustomAnalyticsEvent
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.welrovan.android.homepagenews.api.NewsApiService
import com.welrovan.android.homepagenews.db.AppDatabaseBuilder
import com.welrovan.android.homepagenews.db.entity.NewsEntity
import com.welrovan.android.homepagenews.enums.NewsItem
import com.welrovan.android.sidebar.util.SharedPreferences

import java.io.IOException
import java.util.Calendar
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class NewsRefreshWorker(
    private val context: Context,
    workParams: WorkerParameters
) : CoroutineWorker(context, workParams) {
    /**
     * Read once on first use; when no id is stored, the request is skipped and response is null.
     */
    private val userId: String? by lazy {
        SharedPreferences.get(context)
            .getString("unique_user_id", null)
    }

    override suspend fun doWork(): Result {
        // Produces the Retrofit response, or null when there is no user id or the call throws
        // IOException; other exceptions are not caught here.
        val response = withContext(Dispatchers.IO) {
            try {
            userId?.let { userId ->
                val retrofit = Retrofit.Builder().baseUrl(ServerUrl.of("https://feed-service.example/hapi/"))
                    .addConverterFactory(GsonConverterFactory.create()).build()
                val service = retrofit.create(NewsApiService::class.java)
                // The query mixes fixed values with the TOP_NEWS description and category, and the
                // user id sent as visitid.
                val paramsNews = mutableMapOf<String, String>()
                paramsNews["actno"] = "104"
                paramsNews["maxno"] = "104"
                paramsNews["origin"] = "launcher"
                paramsNews["v"] = "1.0"
                paramsNews["d"] = "feed-portal.example"
                paramsNews["ldesc"] = NewsItem.TOP_NEWS.idesc
                paramsNews["sec"] = NewsItem.TOP_NEWS.category
                paramsNews["visitid"] = userId
                service.getNewsFeed(paramsNews)
            }
            } catch (e: IOException) {
                Log.e(TAG, "News request failed", e)
                null
            }
        }

        // Only a successful HTTP status leads to storage; every other outcome still falls through
        // to rescheduling.
        if (response != null && response.isSuccessful) {
            CustomAnalyticsSdk.push(CustomAnalyticsEvent.Event.newEvent("news_stories_story_refresh"))
            Log.e(TAG, "${response.body()}")
            response.body()?.let { it ->
                val newsFeeds = it.newsFeeds
                // A null or empty list leaves the stored rows and the sync time unchanged.
                if (newsFeeds?.isNotEmpty() == true) {
                    val newsEntityList = mutableListOf<NewsEntity>()
                    // Copies every field of each feed item into a NewsEntity, keeping the response
                    // order.
                    newsFeeds.forEach { newsFeed ->
                        newsEntityList.add(
                            NewsEntity(
                                id = newsFeed.id,
                                imageUrl = newsFeed.imageUrl,
                                title = newsFeed.title,
                                description = newsFeed.description,
                                tag = newsFeed.tag,
                                referenceUrl = newsFeed.referenceUrl,
                                targetUrl = newsFeed.targetUrl,
                                category = newsFeed.category,
                                timestampPosted = newsFeed.timestampPosted,
                                videoUrl = newsFeed.videoUrl,
                                source = newsFeed.source,
                                displayCategory = newsFeed.displayCategory,
                                relatedArticles = newsFeed.relatedArticles,
                                fscore = newsFeed.fscore
                            )
                        )
                    }
                    // The whole batch goes to the DAO in one call, and only when there is new data
                    // to store.
                    AppDatabaseBuilder.getInstance(context).newsFeedDao()
                        .deleteAllAndInsert(newsEntityList)
                    // Wall-clock time of this store, in milliseconds.
                    SharedPreferences.get(context)
                        .putLong("last_sync_time", System.currentTimeMillis())
                }
                // Reset whenever a body arrives, even if it held no stories.
                SharedPreferences.get(context).putString("viewed_article_map", "")
            }
        }
        // Re-schedule the task.
        scheduleOnce(applicationContext, true)

        // Every path that reaches here reports success, so WorkManager does not retry a failed
        // fetch; the next attempt comes from the rescheduled run.
        return Result.Success()
    }

    companion object {
        const val TAG = "##NewsRefreshWorker##"
        const val ACTION_ADD_STORIES_SHORTCUT = "action_add_stories_shortcut"

        /**
         * With atMorning true, the run is delayed to a random minute from 8:00 to 9:59; with
         * false, it is queued with no delay.
         */
        fun scheduleOnce(
            context: Context,
            atMorning: Boolean
        ) {
            if (FirebaseRemoteConfig.getInstance().getBoolean("news_stories_enable")) {
                val refreshWorkRequest = OneTimeWorkRequestBuilder<NewsRefreshWorker>().addTag(TAG)
                if (atMorning) {
                    // Run at a random time between 8:00 and 9:59, today or tomorrow
                    val currentDate = Calendar.getInstance()
                    val dueDate = Calendar.getInstance()
                    dueDate.set(Calendar.HOUR_OF_DAY, (8..9).random())
                    dueDate.set(Calendar.MINUTE, (0..59).random())
                    dueDate.set(Calendar.SECOND, 0)
                    // Example: at 9:30, a pick of 8:15 is already past, so it moves to 8:15 the
                    // next day, about 22 h 45 min away; a pick of 9:50 stays today, 20 minutes
                    // away.
                    if (dueDate.before(currentDate)) {
                        dueDate.add(Calendar.HOUR_OF_DAY, 24)
                    }
                    val timeDiff = dueDate.timeInMillis - currentDate.timeInMillis
                    refreshWorkRequest.setInitialDelay(timeDiff, TimeUnit.MILLISECONDS)
                }
                WorkManager.getInstance(context).enqueueUniqueWork(
                    TAG,
                    ExistingWorkPolicy.REPLACE,
                    refreshWorkRequest.build()
                )
            } else {
                // Cancels pending and running work tagged TAG, which ends the self-rescheduling
                // chain.
                WorkManager.getInstance(context).cancelAllWorkByTag(TAG)
            }
        }
    }
}
