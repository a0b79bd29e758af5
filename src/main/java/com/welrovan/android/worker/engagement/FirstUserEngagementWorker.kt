/*
 * Shows one engagement notification a day to users whose launcher is not yet the default. The
 * message is picked from a remote-config JSON map keyed by the number of days since first
 * activity. performWork checks the feature flag, the default-launcher state and the day count,
 * then chooses a message and resolves its title. A title of "display_weather" is replaced by a
 * city temperature text fetched over the network. finishNotification builds the click and dismiss
 * PendingIntents, shows the notification and logs an analytics event. The companion schedule
 * method runs the worker every 24 hours.
 */
package com.welrovan.android.worker.engagement

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.work.WorkerParameters
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit
import browserinternal.Analytics
import browserinternal.AnalyticsEvent
import browserinternal.CommonUtils
import browserinternal.NotificationUris
import browserinternal.LauncherUtils
import browserinternal.LogUtils
import browserinternal.NotificationHelper
import browserinternal.SharedPreferenceUtils
import browserinternal.TemperatureUtils
import browserinternal.UserWeatherSettings
import browserinternal.WeatherRepository
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.welrovan.android.App
import com.welrovan.android.R
import com.welrovan.android.model.EngagementMessage
import com.welrovan.android.util.notifications.PersistentNotificationClickHandlerService
import com.welrovan.android.worker.BaseLauncherWorker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class FirstUserEngagementWorker(context: Context, workParams: WorkerParameters) : BaseLauncherWorker(context, workParams) {

    override suspend fun performWork(): Result {
        if(!FirebaseRemoteConfig.getInstance().getBoolean("enable_user_engagement_worker")) {
            return Result.success()
        }
        val preferenceProvider = SharedPreferenceUtils.getInstance()
        val firstActiveDate: Long = preferenceProvider.preferences
                .getLong(LAUNCHER_FIRST_ACTIVE_DATE, 0)

        var firstActiveDay =
                CommonUtils.daysBetween(firstActiveDate, System.currentTimeMillis())

        // skip the message if this launcher is already the default one
        val isDefaultLauncher = LauncherUtils.isDefaultLauncher(context)
        // A negative day count means the stored first-active time is later than now; it is
        // reported and no message is shown.
        if (isDefaultLauncher || firstActiveDay < 0) {
            if (firstActiveDay < 0) {
                LogUtils.logException(Throwable("negative first active day: $firstActiveDay" +
                        "active time: $firstActiveDate"))
            }
            return Result.success()
        }

        val json: String = FirebaseRemoteConfig.getInstance().getString("user_engagement_first_notifications")

        if (TextUtils.isEmpty(json)) {
            return Result.success()
        }
        LogUtils.log("first user engagement worker")
        val mapData: Map<String, EngagementMessage> = Gson()
                .fromJson(json, EngagementMessageMapType().type
                )
        var dayText = firstActiveDay.toString()
        // When the day count passes the last index, the message under key "1" is shown and tagged
        // "weather" for analytics. For example, with keys "0" to "3" (size 4), day 5 uses key "1",
        // while day 2 uses key "2". A day with no matching key ends with success and no
        // notification.
        if (firstActiveDay > mapData.size - 1) {
            firstActiveDay = 1
            dayText = "weather"
        }
        val engagementMessage = mapData[firstActiveDay.toString()] ?: return Result.success()

        // The title is the weather text, "" when no current weather is available, or the message's
        // own title. An empty title makes finishNotification return retry.
        val title: String? = runBlocking {
            // check if the title requires some functional aspect as well
            if(engagementMessage.title == "display_weather") {
                val weatherPref: UserWeatherSettings? = withContext(Dispatchers.IO) {
                    WeatherRepository(context).weatherApi.fetchWeather()
                }
                 return@runBlocking if(weatherPref?.currentWeather != null) {
                         // The temperature is converted only when the user's unit is "F". toInt
                         // drops the fraction, so for example 21.7 becomes 21.
                         if("F" == CommonUtils.getTemperatureUnit()) {
                             String.format(
                                 context.getString(R.string.city_temperature_text),
                                  weatherPref.currentWeather?.let { TemperatureUtils.celsiusToFahrenheit(it.temperature).toInt() },
                                  "F",
                                  weatherPref.cityName
                              )
                         } else {
                             String.format(
                                 context.getString(R.string.city_temperature_text),
                                 weatherPref.currentWeather?.let { it.temperature.toInt() },
                                 "C",
                                 weatherPref.cityName
                              )
                         }
                 } else ""
            }
            return@runBlocking engagementMessage.title
        }
        return finishNotification(title, engagementMessage, dayText)
    }

    private fun finishNotification(title: String?, engagementMessage: EngagementMessage, dayText: String): Result {
        // Both a title and an action are required to show the notification; otherwise the work is
        // retried.
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(engagementMessage.action)) {
            val dismissIntent = Intent(App.getContext(), PersistentNotificationClickHandlerService::class.java)
            dismissIntent.setAction("action_engagment_first_notif_dismiss")
            dismissIntent.putExtra("for_day", dayText)
            dismissIntent.putExtra("title", title)
            // Each request code is the hash of its own action string, so the dismiss and click
            // PendingIntents stay separate. FLAG_ONE_SHOT lets each be sent only once.
            val cancelPendingIntent = PendingIntent.getService(App.getContext(), "action_engagment_first_notif_dismiss".hashCode(), dismissIntent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)
            val clickIntent = Intent(context, PersistentNotificationClickHandlerService::class.java)
            clickIntent.setAction("action_engagment_first_notif_click")
            // Only the click intent carries a data URI; both intents carry the day tag and title
            // so the service can tell which message was acted on.
            clickIntent.setData(NotificationUris.ENGAGEMENT_CLICK_URI)
            clickIntent.putExtra("for_day", dayText)
            clickIntent.putExtra("title", title)
            val clickPendingIntent = PendingIntent.getService(App.getContext(), "action_engagment_first_notif_click".hashCode(), clickIntent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)
            val engagementNotification = NotificationHelper.getInstance()
            engagementNotification.showEngagementNotification(title, engagementMessage.message, engagementMessage.action, clickPendingIntent, cancelPendingIntent)
            val eventBundle = AnalyticsEvent.create("morning_eng_notif_shown")
                    .addParam("for_day", dayText)
                    .addParam("title", title)
            Analytics.logEvent(eventBundle)
        } else {
            return Result.retry()
        }
        return Result.success()
    }

    companion object {
        private const val LAUNCHER_FIRST_ACTIVE_DATE = "launcher_first_active_date"

        /** Once a day (the weather titles need the network). */
        fun schedule(context: Context) {
            // The 24-hour period requires a network connection, which the weather title needs.
            // KEEP leaves an already scheduled run in place when schedule is called again.
            val request = PeriodicWorkRequest.Builder(FirstUserEngagementWorker::class.java, 24, TimeUnit.HOURS)
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()).build()
            WorkManager.getInstance(context)
                .enqueueUniquePeriodicWork("##FirstUserEngagementWorker##", ExistingPeriodicWorkPolicy.KEEP, request)
        }
    }
}
