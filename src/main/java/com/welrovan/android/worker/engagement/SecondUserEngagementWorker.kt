/*
 * Runs daily and reads a JSON map from remote config whose keys are day numbers and whose values
 * are EngagementMessage entries. It picks the entry for today's day count since the first active
 * date. It posts that entry as a notification whose click and dismiss PendingIntents go to
 * PersistentNotificationClickHandlerService. A title of "display_weather" is replaced by a
 * temperature-and-city string taken from the weather API. Once the day count passes the last key,
 * the worker cancels its own unique periodic work. schedule() must enqueue that work before any of
 * this runs.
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
import java.util.concurrent.TimeUnit

import browserinternal.Analytics
import com.welrovan.android.model.CustomAnalyticsEvent as AnalyticsEvent
import browserinternal.CommonUtils
import com.google.gson.Gson
import browserinternal.LauncherUtils
import browserinternal.LogUtils
import browserinternal.NotificationUris
import browserinternal.NotificationHelper as NotificationUtils
import browserinternal.SharedPreferenceUtils
import browserinternal.TemperatureUtils
import com.google.gson.reflect.TypeToken
import browserinternal.WeatherRepository
import androidx.work.WorkManager

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.welrovan.android.App
import com.welrovan.android.R
import com.welrovan.android.model.EngagementMessage
import com.welrovan.android.util.notifications.PersistentNotificationClickHandlerService
import com.welrovan.android.worker.BaseLauncherWorker

/**
 * While the launcher is not the default one, shows the engagement notification that remote config
 * holds for the current day counted from the launcher's first active date.
 */
class SecondUserEngagementWorker(
        context: Context,
        workParams: WorkerParameters
) : BaseLauncherWorker(context, workParams) {

    override suspend fun performWork(): Result {
        // With the flag off the run still succeeds, so the periodic work stays alive and checks
        // the flag again on the next run.
        if (!FirebaseRemoteConfig.getInstance().getBoolean("enable_user_engagement_worker")) {
            return Result.Success()
        }
        // launcher's first active date
        val firstActiveDayMillis = SharedPreferenceUtils.getInstance().preferences.getLong("launcher_first_active_date", 0L)
        val firstActiveFullDayNumber = CommonUtils.daysBetween(firstActiveDayMillis, System.currentTimeMillis())
        // check launcher is not set as default
        val definetelyNotUserActiveDay = firstActiveFullDayNumber < 0
        return if (!LauncherUtils.isDefaultLauncher(context) && !definetelyNotUserActiveDay) {
            val notifications = FirebaseRemoteConfig.getInstance().getString("user_engagement_second_notifications")
            if (TextUtils.isEmpty(notifications)) {
                return Result.Success()
            }
            LogUtils.log("second user engagement worker")
            val messageMapType = object : TypeToken<Map<String, EngagementMessage>>() {}
            // Malformed JSON makes fromJson throw, and this method does not catch it.
            val messagesMap = Gson().fromJson<Map<String, EngagementMessage>>(notifications, messageMapType.type)
            val maximumAcceptedKey = messagesMap.size
            // Keys are expected to run from "0" to size-1. For example, a three-entry map serves
            // days 0, 1 and 2, and on day 3 the work cancels itself.
            if (firstActiveFullDayNumber > maximumAcceptedKey - 1) {
                // no need for repeatitive notification. Job is complete
                WorkManager.getInstance(context).cancelUniqueWork("##SecondUserEngagementWorker##")
                return Result.Success()
            }
            val notificationMessage = messagesMap[firstActiveFullDayNumber.toString()]
                    ?: return Result.Success()
            val title = resolveDynamicTitle(notificationMessage.title)
            // resolveDynamicTitle returns "" only after an exception, so a failed weather lookup
            // ends in a retry rather than a notification.
            if (TextUtils.isEmpty(title)) {
                return Result.Retry()
            }
            if (TextUtils.isEmpty(notificationMessage.action)) {
                return Result.Retry()
            }
            val applicationContext = App.getContext()
            val dismissNotificationAction = Intent(applicationContext, PersistentNotificationClickHandlerService::class.java)
            dismissNotificationAction.action = "action_engagment_second_notif_dismiss"
            dismissNotificationAction.putExtra("for_day", firstActiveFullDayNumber.toString())
            dismissNotificationAction.putExtra("title", title)
            // Each action string's hash gives the click and dismiss intents distinct request
            // codes, so neither PendingIntent replaces the other. FLAG_ONE_SHOT lets each one fire
            // only once.
            val actionDismiss = PendingIntent.getService(
                    App.getContext(),
                    "action_engagment_second_notif_dismiss".hashCode(),
                    dismissNotificationAction,
                    PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)

            // The handler service reads the day and title extras, which match those sent with the
            // dismiss intent.
            val clickActionIntent = Intent(context, PersistentNotificationClickHandlerService::class.java)
            clickActionIntent.action = "action_engagment_second_notif_click"
            clickActionIntent.data = NotificationUris.ENGAGEMENT_CLICK_URI
            clickActionIntent.putExtra("title", title)
            clickActionIntent.putExtra("for_day", firstActiveFullDayNumber.toString())
            val clickedNotification = PendingIntent.getService(
                    App.getContext(),
                    "action_engagment_second_notif_click".hashCode(),
                    clickActionIntent,
                    PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)
            NotificationUtils.getInstance()
            val subtext = notificationMessage.message
            val action = notificationMessage.action
            NotificationUtils.showEngagementNotification(title, subtext, action, clickedNotification, actionDismiss)
            Analytics.logEvent(AnalyticsEvent.Builder.create("evening_eng_notif_shown")
                    .put("for_day", firstActiveFullDayNumber)
                    .put("title", title))
            Result.Success()
        } else {
            // This branch covers two cases: the launcher is already default, or the day count is
            // negative. Only the negative case is reported.
            if (definetelyNotUserActiveDay) {
                LogUtils.logException(Throwable("negative first active day: " + firstActiveFullDayNumber + "active time: " + firstActiveDayMillis))
            }
            Result.Success()
        }
    }

    /**
     * Returns the title unchanged unless it is exactly "display_weather". In that case it builds
     * the city_temperature_text string from the current weather, or falls back to the raw title
     * when the API returns no weather or no current conditions.
     */
    private suspend fun resolveDynamicTitle(title: String): String {
        try {
            // "display_weather" is replaced by the current temperature and city
            when (title) {
                "display_weather" -> {
                    val weather = WeatherRepository(context).weatherApi.getCurrentWeather()
                            ?: return title
                    val weatherCondition = weather.current
                            ?: return title
                    val temp: Int
                    val unit: String
                    if ("F" == CommonUtils.getTemperatureUnit()) {
                        unit = "F"
                        // toInt truncates toward zero, so a converted 71.6 is shown as 71.
                        temp = TemperatureUtils.celsiusToFahrenheit(weatherCondition.temperature).toInt()
                    } else {
                        unit = "C"
                        temp = weatherCondition.temperature.toInt()
                    }
                    val weatherTempCity = context.getString(R.string.city_temperature_text)
                    return String.format(weatherTempCity, temp, unit, weather.cityName)
                }
                else -> return title
            }
        } catch (ignored: Exception) {
            LogUtils.logException(ignored)
        }
        // Only reached when the weather lookup or formatting threw.
        return ""
    }

    companion object {
        /** Once a day while the messages last (the weather titles need the network). */
        fun schedule(context: Context) {
            // The 24-hour period matches the one-message-per-day lookup. KEEP means a repeated
            // call leaves the existing schedule and its timing untouched.
            val request = PeriodicWorkRequest.Builder(SecondUserEngagementWorker::class.java, 24, TimeUnit.HOURS)
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()).build()
            WorkManager.getInstance(context)
                .enqueueUniquePeriodicWork("##SecondUserEngagementWorker##", ExistingPeriodicWorkPolicy.KEEP, request)
        }
    }
}
