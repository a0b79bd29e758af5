/*
 * Fetches the top-news feed once a day while a remote-config flag is on, saves at most four items
 * as JSON in preferences, sets an updated flag and pushes an analytics event. schedule() works out
 * the delay to the configured hour and enqueues a unique 24-hour periodic job that needs a network
 * connection. When the flag is off, schedule() cancels all tagged work instead. doWork() checks
 * the flag again, so a job queued while it was on does nothing once it is off.
 */
package com.welrovan.android.homepagenews.worker

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ListenableWorker.Result
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.welrovan.android.analytics.CustomAnalyticsSdk
import com.welrovan.android.homepagenews.api.NewsApiService
import com.welrovan.android.homepagenews.enums.NewsItem
import com.welrovan.android.model.CustomAnalyticsEvent
import com.welrovan.android.sidebar.util.SharedPreferences
import com.welrovan.android.util.ServerUrl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import org.joda.time.Duration
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

class DailyInAppMessageWorker(private val context: Context, workParams: WorkerParameters) :
    CoroutineWorker(context, workParams) {

    /**
     * Read once per worker instance. A null id makes doWork end with success and make no request.
     */
    private val userId: String? by lazy {
        SharedPreferences.get(context).getString("unique_user_id", null)
    }

    override suspend fun doWork(): Result {

        // A job enqueued earlier keeps running after the flag turns off, so the flag is checked on
        // every run.
        if (!FirebaseRemoteConfig.getInstance().getBoolean(
                "enable_news_daily_in_app_message")) {
            return Result.success()
        }

        val sp = SharedPreferences.get(context)

        // Returning success rather than failure or retry means WorkManager just waits for the next
        // daily period.
        val uid = userId ?: return Result.success()

        val retrofit = Retrofit.Builder()
            .baseUrl(ServerUrl.of("https://news-api.example/hapi/"))
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        val newsApiService = retrofit.create(NewsApiService::class.java)

        // These query values are the same on every run. The section fields and the user id are
        // added below.
        val newsQueryParams: HashMap<String, String> = hashMapOf(
            "actno" to "104",
            "maxno" to "104",
            "origin" to "launcher",
            "v" to "1.0",
            "d" to "news-site.example"
        )
        val item = NewsItem.TOP_NEWS
        newsQueryParams["ldesc"] = item.idesc
        newsQueryParams["sec"] = item.category
        newsQueryParams["visitid"] = uid

        // Runs the feed request on the IO dispatcher and suspends the worker until it returns.
        val response = withContext(Dispatchers.IO) {
            newsApiService.getNewsFeed(newsQueryParams)
        }

        if (response.isSuccessful) {
            // A failed response or a null body stores nothing and still falls through to success.
            response.body()?.let {

                //Nothing to store when the feed list is empty
                if (it.newsFeeds != null && it.newsFeeds!!.isEmpty()) return Result.success()

                if (it.newsFeeds == null) return@let

                //Limiting the feeds size
                val count = if ((it.newsFeeds?.size ?: 0) <= 4) {
                    it.newsFeeds?.size ?: 0
                } else {
                    4
                }

                val updatedNews = it.newsFeeds?.take(count)

                val json = Gson().toJson(updatedNews)

                // Each run overwrites the feeds stored by the previous run.
                sp.putString("daily_in_app_message_news_feeds", json)

                //set the updated flags
                sp.putBoolean("is_daily_in_app_message_news_updated", true)

                //push custom analytics event
                CustomAnalyticsSdk.push(
                    CustomAnalyticsEvent.Event.newEvent("daily_in_app_notification_sent"))
            }
        }

        return Result.success()
    }

    companion object {

        /**
         * Overwritten from remote config on each schedule() call before it is used.
         */
        private var NEWS_IN_APP_ALERT_HOUR = 7

        const val TAG = "##DailyInAppWorker##"

        fun schedule(context: Context) {

            if (!FirebaseRemoteConfig.getInstance().getBoolean(
                    "enable_news_daily_in_app_message")) {
                WorkManager.getInstance(context).cancelAllWorkByTag(TAG)
                return
            }

            NEWS_IN_APP_ALERT_HOUR = FirebaseRemoteConfig
                .getInstance()
                .getLong("news_in_app_message_alert_hour")
                .toInt()

            // Example with the hour set to 7: at 05:30 the delay is 90 minutes. At 09:00 it is 22
            // hours (1320 minutes) to 07:00 tomorrow. standardMinutes drops any leftover seconds.
            val duration = if (DateTime().hourOfDay < NEWS_IN_APP_ALERT_HOUR) {
                Duration(
                    DateTime(),
                    DateTime()
                        .withTimeAtStartOfDay()
                        .plusHours(NEWS_IN_APP_ALERT_HOUR)
                ).standardMinutes
            } else {
                Duration(
                    DateTime(), DateTime()
                        .withTimeAtStartOfDay()
                        .plusDays(1)
                        .plusHours(NEWS_IN_APP_ALERT_HOUR)
                ).standardMinutes
            }

            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED).build()
            val periodicWorkRequest =
                PeriodicWorkRequestBuilder<DailyInAppMessageWorker>(24, TimeUnit.HOURS)
                    .setInitialDelay(duration, TimeUnit.MINUTES)
                    .setBackoffCriteria(
                        BackoffPolicy.LINEAR,
                        10000,
                        TimeUnit.MILLISECONDS
                    )
                    .setConstraints(constraints)
                    .addTag(TAG)
                    .build()

            // Using TAG as the unique name with REPLACE means each schedule() call swaps the
            // queued job for one with a freshly computed delay.
            WorkManager
                .getInstance(context)
                .enqueueUniquePeriodicWork(TAG,
                    ExistingPeriodicWorkPolicy.REPLACE,
                    periodicWorkRequest
                )
        }
    }
}
