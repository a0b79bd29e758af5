/*
 * Posts a daily news notification. The companion's schedule reads Remote Config, works out the
 * minutes until the next alert hour and enqueues one unique 24-hour periodic job under TAG, or
 * cancels the tagged job when the feature flag is off. When WorkManager runs the job, doWork
 * checks the same flag again, fetches top news for the stored user id on the IO dispatcher, picks
 * one item at random and posts it under notification id 1013. It posts twice: first as text right
 * away, then again with the picture once Glide has loaded it.
 */
package com.welrovan.android.homepagenews.worker

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.welrovan.android.homepagenews.R
import com.welrovan.android.homepagenews.api.NewsApiService
import com.welrovan.android.homepagenews.enums.NewsItem
import com.welrovan.android.homepagenews.model.NewsFeed
import com.welrovan.android.sidebar.util.SharedPreferences
import com.welrovan.android.util.ServerUrl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import org.joda.time.Duration
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.HashMap
import java.util.concurrent.TimeUnit
import kotlin.random.Random

class NewsAlertWorker(val context: Context, workParams: WorkerParameters) :
    CoroutineWorker(context, workParams) {

    companion object {
        const val TAG = "##NewsAlertWorker##"
        /**
         * Read as an hour of the local day. Defaults to 9 and is overwritten by schedule whenever
         * the remote value is non-empty, so the new value stays for the life of the process.
         */
        private var NEWS_ALERT_HOUR = 9
        const val MINUS_ONE_PAGE = "minusone"
        const val APP_SCHEME = "homepagenews"

        /**
         * Each call while the flag is on replaces any existing job with one whose first run is
         * recomputed from the current time.
         */
        fun schedule(context: Context) {
            if (FirebaseRemoteConfig.getInstance()
                    .getBoolean("enable_news_daily_notification")
            ) {
                if (FirebaseRemoteConfig.getInstance().getString(
                        "news_alert_hour"
                    )
                        .isNotEmpty()
                ) {
                    NEWS_ALERT_HOUR =
                        FirebaseRemoteConfig.getInstance()
                            .getLong("news_alert_hour").toInt()
                }

                // schedule this worker to run at NEWS_ALERT_HOUR every day

                val dateTimeNow = DateTime()
                // Delay is whole minutes until the next alert hour. Example with hour 9: at 07:30
                // the target is 09:00 today, so the delay is 90; at 10:15 the target is 09:00
                // tomorrow, so the delay is 1365. At exactly 09:xx the hour is not below 9, so the
                // run moves to tomorrow.
                val delay: Long = if (dateTimeNow.hourOfDay < NEWS_ALERT_HOUR) {
                    // need to execute today at NEWS_ALERT_HOUR
                    Duration(
                        DateTime(),
                        DateTime().withTimeAtStartOfDay().plusHours(NEWS_ALERT_HOUR)
                    ).standardMinutes
                } else {
                    // need to execute tomorrow at NEWS_ALERT_HOUR
                    Duration(
                        DateTime(),
                        DateTime().withTimeAtStartOfDay().plusDays(1).plusHours(NEWS_ALERT_HOUR)
                    ).standardMinutes
                }

                // start worker with required constraints
                val constraints = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()

                // The first run comes after the computed delay and later runs every 24 hours.
                // Because of the CONNECTED constraint, a run waits until the network is available.
                val workRequest = PeriodicWorkRequest.Builder(
                    NewsAlertWorker::class.java,
                    24,
                    TimeUnit.HOURS
                )
                    .setInitialDelay(delay, TimeUnit.MINUTES)
                    .setBackoffCriteria(
                        BackoffPolicy.LINEAR,
                        10000L,
                        TimeUnit.MILLISECONDS
                    )
                    .setConstraints(constraints)
                    .addTag(TAG)
                    .build()

                // Uses TAG as the unique name with REPLACE, so at most one such periodic job
                // exists and a new call cancels the old schedule.
                WorkManager
                    .getInstance(context)
                    .enqueueUniquePeriodicWork(
                        TAG,
                        ExistingPeriodicWorkPolicy.REPLACE,
                        workRequest
                    )
            } else {
                // When the flag is off, the pending job is removed, so no further notifications
                // are posted.
                WorkManager.getInstance(context).cancelAllWorkByTag(TAG)
            }
        }
    }

    /**
     * Read lazily from the app's shared preferences, once per worker instance. It is null when no
     * id is stored, and doWork then posts nothing.
     */
    private val userId: String? by lazy {
        SharedPreferences.get(context).getString("unique_user_id", null)
    }

    override suspend fun doWork(): Result {
        // Checked again at run time so that a job scheduled earlier stays silent once the flag is
        // turned off. Returning success here avoids any retry.
        if (!FirebaseRemoteConfig.getInstance()
                .getBoolean("enable_news_daily_notification")
        ) {
            return Result.success()
        }

        withContext(Dispatchers.IO) {

            // Non-null local copy that shadows the property. Without an id the block ends early
            // and the result is still success.
            val userId = userId ?: return@withContext

            // Built on every run with a Gson converter. Any exception from the call below escapes
            // doWork.
            val apiService: NewsApiService =
                Retrofit.Builder().baseUrl(ServerUrl.of("https://news-api.example/hapi/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build().create(NewsApiService::class.java)

            // Fixed query values plus the TOP_NEWS section and description, with the user id sent
            // as visitid.
            val hashMap = HashMap<String, String>().apply {
                this["actno"] = "104"
                this["maxno"] = "104"
                this["origin"] = "launcher"
                this["v"] = "1.0"
                this["d"] = "news-site.example"
                this["ldesc"] = NewsItem.TOP_NEWS.idesc
                this["sec"] = NewsItem.TOP_NEWS.category
                this["visitid"] = userId
            }

            val response = apiService.getNewsFeed(hashMap)

            // A non-2xx response or a null body ends the run without a notification.
            if (response.isSuccessful) {
                val newsFeed = response.body()

                if (newsFeed != null) {

                    // An empty list must stop here, because nextInt(0, size) below needs size
                    // greater than zero.
                    if (newsFeed.newsFeeds != null && newsFeed.newsFeeds!!.isEmpty()) {
                        return@withContext
                    }

                    //randomly select a news feed

                    if (newsFeed.newsFeeds != null) {
                        // The upper bound is exclusive. For a list of 5 items the index is 0 to 4.
                        val randomIndex = Random.nextInt(0, newsFeed.newsFeeds!!.size)
                        val selectedFeed: NewsFeed? =
                            if (newsFeed.newsFeeds != null) newsFeed.newsFeeds!![randomIndex] else null

                        //show notification with NewsFeed data

                        val intent =
                            Intent(Intent.ACTION_VIEW)
                        // The article link travels as the target_url extra on the app-scheme
                        // intent.
                        intent.data =
                            Uri.Builder().scheme(APP_SCHEME).authority(MINUS_ONE_PAGE).build()
                        intent.putExtra("target_url", selectedFeed?.targetUrl)

                        // Request code 0 with FLAG_UPDATE_CURRENT means each run updates the
                        // extras of the same PendingIntent instead of creating a new one.
                        val pendingIntent = PendingIntent.getActivity(
                            context,
                            0,
                            intent,
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        )

                        // This channel id must match the channel created below on API 26 and
                        // higher.
                        val builder =
                            NotificationCompat.Builder(
                                context,
                                "news_notification_channel"
                            )
                        builder.setPriority(NotificationCompat.PRIORITY_DEFAULT)
                        builder.setSmallIcon(R.drawable.ic_notification)
                        // Keeps the later repost with the image from playing the sound a second
                        // time.
                        builder.setOnlyAlertOnce(true)
                        builder.setAutoCancel(true)
                        builder.setContentTitle(selectedFeed?.title)
                        builder.setColor(ContextCompat.getColor(context, R.color.colorPrimary))
                        builder.setContentText(selectedFeed?.description)
                        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                        builder.setContentIntent(pendingIntent)

                        val notificationManager =
                            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                        // Notification channels exist only from API 26. The channel is created
                        // once, and later runs find it already there.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                            if (notificationManager.getNotificationChannel("news_notification_channel") == null) {
                                val channel: NotificationChannel =
                                    NotificationChannel(
                                        "news_notification_channel",
                                        "News Alerts",
                                        NotificationManager.IMPORTANCE_DEFAULT
                                    )
                                notificationManager.createNotificationChannel(channel)
                            }
                        }

                        // If the image URL is null or fails to load, onResourceReady never runs
                        // and only the text notification remains.
                        val requestManager = Glide.with(context)
                            .asBitmap()
                            .load(selectedFeed?.imageUrl)

                        val customTarget = object : SimpleTarget<Bitmap>() {
                            override fun onResourceReady(
                                resource: Bitmap,
                                transition: Transition<in Bitmap>?
                            ) {
                                builder.setLargeIcon(resource)

                                // bigLargeIcon(null) hides the large icon when the notification is
                                // expanded, so the picture is not shown twice.
                                val bigPictureStyle = NotificationCompat.BigPictureStyle()
                                    .bigPicture(resource)
                                    .bigLargeIcon(null as Bitmap?)
                                builder.setStyle(bigPictureStyle)

                                // Uses the same id as the first post, so the text-only
                                // notification is replaced rather than a second one added.
                                notificationManager.notify(
                                    1013,
                                    builder.build()
                                )
                            }
                        }

                        requestManager
                            .into(customTarget)
                        // Posted right away without waiting for the image. The Glide callback
                        // later updates it in place.
                        notificationManager.notify(1013, builder.build())
                    }
                }
            }
        }

        // Every path reached here reports success, so WorkManager never retries a run.
        return Result.success()
    }
}
