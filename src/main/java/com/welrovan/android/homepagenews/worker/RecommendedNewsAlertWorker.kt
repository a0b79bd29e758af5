/*
 * Posts a recommended-news notification at an hour taken from Firebase Remote Config, using
 * WorkManager. scheduleOnce works out the delay until the next occurrence of that hour and
 * enqueues a one-time request tagged with TAG, or cancels all tagged work when the remote flag is
 * off. doWork checks the flag again, fetches the feed for the stored user id on the IO dispatcher,
 * and picks one item at random. It then suspends until Glide loads the item's image.
 * showNotification posts the notification, logs an analytics event and calls scheduleOnce, so each
 * displayed alert enqueues the next run.
 */
package com.welrovan.android.homepagenews.worker

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.welrovan.android.analytics.CustomAnalyticsSdk
import com.welrovan.android.homepagenews.R
import com.welrovan.android.homepagenews.api.NewsApiService
import com.welrovan.android.model.CustomAnalyticsEvent
import com.welrovan.android.sidebar.util.SharedPreferences
import com.welrovan.android.util.ServerUrl

import java.util.Calendar
import java.util.HashMap
import java.util.concurrent.TimeUnit

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.random.Random

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RecommendedNewsAlertWorker(
        val context: Context,
        workParams: WorkerParameters
) : CoroutineWorker(context, workParams) {

    companion object {

        /**
         * A fixed id makes each new alert replace a previous one still in the shade rather than
         * stack beside it.
         */
        private const val ALERT_NOTIFICATION_ID = 98765

        const val APP_SCHEME = "homepagenews"

        const val MINUS_ONE_PAGE = "minusone"

        /**
         * scheduleOnce overwrites this from remote config before every use inside this class.
         */
        private var RECOMMENDED_NEWS_ALERT_HOUR = 9

        /**
         * enqueue and cancelAllWorkByTag both use this tag, so turning the flag off removes any
         * pending alert.
         */
        const val TAG = "##RecomNewsAlert##"

        /**
         * For example, at 14:30 with an hour of 9, dueDate becomes today at 09:00:00, which is
         * before now. It is moved to tomorrow at 09:00, giving a delay of about 18.5 hours
         * (66,600,000 ms).
         */
        fun scheduleOnce(context: Context) {
            val isRecommendedNewsAlertNotificationEnabled = FirebaseRemoteConfig.getInstance()
                    .getBoolean("recommended_news_alert_notification")
            if (isRecommendedNewsAlertNotificationEnabled) {
                RECOMMENDED_NEWS_ALERT_HOUR = FirebaseRemoteConfig.getInstance()
                        .getLong("recommended_news_alert_hour").toInt()
                val currentDate = Calendar.getInstance()
                val dueDate = Calendar.getInstance()
                dueDate.set(Calendar.HOUR_OF_DAY, RECOMMENDED_NEWS_ALERT_HOUR)
                dueDate.set(Calendar.MINUTE, 0)
                dueDate.set(Calendar.SECOND, 0)
                // The alert hour has already passed today, so run tomorrow instead
                if (dueDate.before(currentDate)) {
                    dueDate.add(Calendar.HOUR_OF_DAY, 24)
                }

                val timeDiff = dueDate.timeInMillis - currentDate.timeInMillis
                WorkManager.getInstance(context).enqueue(
                        OneTimeWorkRequest.Builder(RecommendedNewsAlertWorker::class.java)
                                .setInitialDelay(timeDiff, TimeUnit.MILLISECONDS)
                                .addTag(TAG)
                                .build()
                )
            }
            else {
                WorkManager.getInstance(context).cancelAllWorkByTag(TAG)
            }
        }
    }

    /**
     * Read on first access. A null value means no id is stored, and doWork then finishes without
     * posting anything.
     */
    private val userId by lazy {
        SharedPreferences.get(context).getString(
                "unique_user_id",
                null
        )
    }

    /**
     * Success is returned when the flag is off, there is no user id, the HTTP call fails, the body
     * is null or the list is null. None of these paths call scheduleOnce. Only an empty list asks
     * WorkManager to retry.
     */
    override suspend fun doWork(): Result {

        val isRecommendedNewsAlertNotificationEnabled = FirebaseRemoteConfig.getInstance()
                .getBoolean("recommended_news_alert_notification")

        if (!isRecommendedNewsAlertNotificationEnabled) {
            return Result.success()
        }

        val userId = userId

        if (userId == null) {
            return Result.success()
        }

        val retrofit = Retrofit.Builder()
            .baseUrl(ServerUrl.of("https://feed-service.example/hapi/"))
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        val service = retrofit.create(NewsApiService::class.java)

        val params = HashMap<String, String>()
        params["origin"] = "launcher"
        params["visitid"] = userId

        // Runs the blocking Retrofit call off the worker's default dispatcher.
        val response = withContext(Dispatchers.IO) {
            return@withContext service.getRecommendedNewsFeed(params)
        }

        if (!response.isSuccessful) {
            return Result.success()
        }

        val newsFeedResponse = response.body() ?: return Result.success()

        // An empty list asks for a retry, and WorkManager reruns the worker with backoff. A null
        // list falls through to the next line, which returns success.
        if (newsFeedResponse.newsFeeds != null && newsFeedResponse.newsFeeds.isEmpty()) {
            return Result.retry()
        }

        // The upper bound is exclusive, so a list of 5 items gives an index from 0 to 4. The check
        // above guarantees the list is not empty here.
        val feedPosition = if (newsFeedResponse.newsFeeds != null) Random.nextInt(0, newsFeedResponse.newsFeeds.size) else return Result.success()
        val newsFeed = if (newsFeedResponse.newsFeeds != null) newsFeedResponse.newsFeeds[feedPosition] else null

        val notificationIntent = Intent(Intent.ACTION_VIEW, Uri.Builder()
            .scheme(APP_SCHEME).authority(MINUS_ONE_PAGE).build())
        // The chosen article's link travels as an extra on the deep-link intent.
        notificationIntent.putExtra("target_url", newsFeed?.targetUrl)

        // With request code 0, FLAG_UPDATE_CURRENT refreshes the extras of an existing pending
        // intent so the tap opens the latest article. Android 12 and later requires a mutability
        // flag, which is why FLAG_IMMUTABLE is set.
        val notificationPendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        val notificationBuilder = NotificationCompat.Builder(context, "recommended_news_notification_channel")
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setSmallIcon(R.drawable.ic_notification)
            .setAutoCancel(true)
            .setOnlyAlertOnce(true)
            .setContentTitle(newsFeed?.title)
            .setColor(ContextCompat.getColor(context, R.color.colorPrimary))
            .setContentText(newsFeed?.description)
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setContentIntent(notificationPendingIntent)

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Notification channels exist only from API 26. The channel is created on the first run
        // and found on later runs. Its id must match the one passed to the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
            && notificationManager.getNotificationChannel("recommended_news_notification_channel") == null) {

            val channel = NotificationChannel("recommended_news_notification_channel", "Recommended News", NotificationManager.IMPORTANCE_DEFAULT)
            notificationManager.createNotificationChannel(channel)

        }

        // Post the notification once the news image has loaded, or without it if loading fails
        return suspendCoroutine { continuation ->


                val notificationTarget = object : SimpleTarget<Bitmap?>() {
                    // Passing null to bigLargeIcon hides the large icon when the notification is
                    // expanded, so the image appears only once, as the big picture.
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                        notificationBuilder.setLargeIcon(resource)
                        notificationBuilder.setStyle(NotificationCompat.BigPictureStyle()
                            .bigPicture(resource)
                            .bigLargeIcon(null as Bitmap?)
                        )
                        showNotification(
                            notificationManager,
                            notificationBuilder,
                            continuation
                        )
                    }

                    // When the image fails to load, the notification is still posted, with text
                    // only.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        showNotification(
                            notificationManager,
                            notificationBuilder,
                            continuation
                        )
                    }
                }
                // Whichever Glide callback fires resumes the suspended doWork through
                // showNotification.
                Glide.with(context)
                    .asBitmap()
                    .load(newsFeed?.imageUrl)
                    .into(notificationTarget)
        }

    }

    /**
     * The continuation must be resumed only once, because resuming it a second time throws
     * IllegalStateException.
     */
    fun showNotification(
        notificationManager: NotificationManager,
        notificationBuilder: NotificationCompat.Builder,
        continuation: Continuation<Result>
    ) {
        notificationManager.notify(ALERT_NOTIFICATION_ID, notificationBuilder.build())
        val event = CustomAnalyticsEvent.Event.newEvent("recommended_news_alert_displayed")
        CustomAnalyticsSdk.push(event)
        // Enqueues the next alert for the following occurrence of the configured hour, keeping the
        // daily chain going.
        scheduleOnce(applicationContext)
        continuation.resume(Result.success())
    }

}
