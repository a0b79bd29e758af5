/*
 * Schedules and runs a once-a-day job that posts a notification for the newest news feed. The
 * remote flag enable_notification_news_alert gates both steps: schedule either enqueues a unique
 * 24-hour periodic request whose first run lands on the chosen hour or cancels the tagged work.
 * Each run reads the stored user id, fetches up to ten feeds and takes the first. It then builds a
 * deep-link intent and the notification, creates the channel if it is missing, starts a Glide
 * image load into a NotificationTarget and posts the notification.
 */
package com.welrovan.android.homepagenews.worker

import analytics.AnalyticsLogger
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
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
import com.android.launcher3.R
import com.bumptech.glide.Glide
import com.welrovan.android.model.CustomAnalyticsEvent
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import newsutil.NotificationTarget
import newsutil.RefreshConfigTask
import org.joda.time.DateTime
import org.joda.time.Duration
import preferences.PreferenceStore
import config.RemoteConfig

class NotificationNewsWorker(private val context: Context, workParams: WorkerParameters) :
    CoroutineWorker(context, workParams) {


    /**
     * Callers must run schedule to enqueue the worker; calling it with the flag off cancels every
     * request tagged NotificationNewsWorker.
     */
    object Scheduler {
        fun schedule(dailyNewsPushTiming: Int, context: Context) {
            if (RemoteConfig.getBoolean("enable_notification_news_alert")) {
                // The delay runs to the push hour today if that hour has not started yet,
                // otherwise to the same hour tomorrow. With an hour of 9 and a time of 07:30 the
                // delay is 90 minutes; at 10:00 it is 23 hours, or 1380 minutes.
                val cal = DateTime()
                val target =
                    if (cal.hourOfDay < dailyNewsPushTiming)
                        Duration(DateTime(), cal.withTimeAtStartOfDay().plusHours(dailyNewsPushTiming))
                    else
                        Duration(DateTime(), cal.withTimeAtStartOfDay().plusDays(1).plusHours(dailyNewsPushTiming))

                // Whole minutes only, so leftover seconds are dropped and the first run can come
                // up to a minute early.
                val delayInMins = target.standardMinutes

                val request = PeriodicWorkRequest.Builder(
                    NotificationNewsWorker::class.java,
                    24, TimeUnit.HOURS
                )
                    .setInitialDelay(delayInMins, TimeUnit.MINUTES)
                    .setBackoffCriteria(
                        BackoffPolicy.LINEAR,
                        300000L, TimeUnit.MILLISECONDS
                    )
                    .setConstraints(
                        Constraints.Builder()
                            .setRequiredNetworkType(NetworkType.CONNECTED)
                            .build()
                    )
                    .addTag("NotificationNewsWorker")
                    .build()
                // The unique name plus REPLACE means a new schedule call cancels the queued
                // request and restarts the timing from the new delay, so at most one request
                // exists.
                WorkManager.getInstance(context)
                    .enqueueUniquePeriodicWork(
                        "NotificationNewsWorker time",
                        ExistingPeriodicWorkPolicy.REPLACE,
                        request
                    )
            } else
                WorkManager.getInstance(context).cancelAllWorkByTag("NotificationNewsWorker")
        }

    }

    override suspend fun doWork(): Result {

        if (RemoteConfig.getBoolean("enable_notification_news_alert")) {
            // The network fetch and the preference read run on the IO dispatcher. With no stored
            // unique_user_id the block ends and nothing is posted.
            withContext(Dispatchers.IO) {
                //Notifies about daily news

                val uuid =
                    PreferenceStore.readValue("unique_user_id", null) as String? ?: return@withContext

                // Only the first of the requested ten feeds is used. A failed response or an empty
                // body yields null, so no notification follows.
                val latestFeed = RefreshConfigTask.fetchNewsFeeds(
                    uuid,
                    10
                ).let {
                    if (it.isSuccessful) {
                        val newsResponse = it.body()
                        if (newsResponse != null) {

                            // Leaving the block early still falls through to a success result.
                            if (newsResponse.feeds.isNullOrEmpty())
                                return@withContext
                            newsResponse.feeds?.get(0)
                        } else null
                    } else null
                }

                if (latestFeed != null) {
                    // intent to open the news feed
                    val intent = Intent(Intent.ACTION_VIEW).apply {
                        // Locale.ROOT keeps the lowercase authority the same on every device
                        // locale.
                        setData(
                            Uri.Builder()
                                .scheme("homepagenews")
                                .authority(
                                    "MinusOne".lowercase(
                                        Locale.ROOT
                                    )
                                )
                                .build()
                        )

                        putExtra("target_url", latestFeed.url)
                        putExtra("daily_news_notification", true)
                        // The whole feed object goes into the intent, so its type must fit one of
                        // the putExtra overloads.
                        putExtra("news_feed", latestFeed)

                    }
                    // With a fixed request code of 0 and FLAG_UPDATE_CURRENT, each run overwrites
                    // the extras of the earlier pending intent.
                    val pendingIntent: PendingIntent = PendingIntent.getActivity(
                        context, 0, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                    val builder =
                        NotificationCompat.Builder(context, "news_notification_channel")
                            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                            .setSmallIcon(R.drawable.icon_red )
                            .setOnlyAlertOnce(true)
                            .setAutoCancel(true)
                            .setContentTitle(latestFeed.title)
                            .setColor(ContextCompat.getColor(context, R.color.flavour_brand_color))
                            .setSound(
                                RingtoneManager.getDefaultUri(
                                    RingtoneManager.TYPE_NOTIFICATION
                                )
                            )
                            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                            .setContentIntent(pendingIntent)


                    val notificationManager =
                        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    // Importance is read only when the channel is first created, because Android
                    // keeps a channel's importance once it exists. A value of 0 gives the default
                    // level and any other value gives high.
                    if (notificationManager.getNotificationChannel("news_notification_channel") == null) {
                        val importance = RemoteConfig.getConfig()
                            .getLong("daily_news_push_importance").toInt()
                        val channel = NotificationChannel(
                            "news_notification_channel", "News Alerts",
                            if (importance == 0) NotificationManager.IMPORTANCE_DEFAULT
                            else NotificationManager.IMPORTANCE_HIGH
                        )
                        notificationManager.createNotificationChannel(channel)
                    }
                    // The image loads asynchronously, so the notify call below does not wait for
                    // it.
                    Glide.with(context).asBitmap()
                        .load(latestFeed.imageUrl)
                        .into(
                            NotificationTarget(
                                builder,
                                notificationManager
                            )
                        )

                    // A fixed id of 1017 makes each day's notification replace the previous one.
                    notificationManager.notify(1017, builder.build())
                    if (!latestFeed.title.isNullOrEmpty()) {
                        AnalyticsLogger.logEvent(
                            CustomAnalyticsEvent.Event.newEvent("daily_news_push_delivered")
                                .addProperty("strvalue", latestFeed.title)
                        )
                    }
                }
            }
        }
        // Success is returned on every path, including a disabled flag and a failed fetch, so the
        // next attempt waits for the next period.
        return Result.success()
    }
}
