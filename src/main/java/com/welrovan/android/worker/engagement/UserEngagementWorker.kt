package com.welrovan.android.worker.engagement

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.text.TextUtils

import androidx.work.WorkerParameters

import browserinternal.JsonConverter
import browserinternal.LauncherUtils
import browserinternal.EventTracker
import com.welrovan.android.model.CustomAnalyticsEvent as AnalyticsEvent
import browserinternal.NotificationUris
import browserinternal.SharedPreferenceUtils
import browserinternal.CrashLogger
import browserinternal.NotificationHelper
import browserinternal.EngagementConditions
import browserinternal.WeatherRepository
import browserinternal.WeatherInfo
import browserinternal.ContextSwitcher
import browserinternal.ScopeRunner
import browserinternal.BackgroundDispatchers
import browserinternal.TemperatureConverter
import browserinternal.TypeWrapper

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.welrovan.android.App
import com.welrovan.android.R
import com.welrovan.android.model.EngagementMessage
import com.welrovan.android.util.notifications.PersistentNotificationClickHandlerService
import com.welrovan.android.worker.BaseLauncherWorker

/**
 * Shows an engagement notification chosen by how many days have passed since the launcher was first active.
 */
class UserEngagementWorker(context: Context, workParams: WorkerParameters) : BaseLauncherWorker(context, workParams) {
    class EngagementMapType : TypeWrapper<Map<String, EngagementMessage>>()

    /**
     * Most outcomes return success so the work is not repeated: a disabled flag, a skip condition,
     * a negative day count, empty config or no message for the chosen key; only an empty title or
     * empty action asks WorkManager to retry.
     */
    override suspend fun safeDoWork(): Result {
        if (!FirebaseRemoteConfig.getInstance().getBoolean("enable_user_engagement_worker")) {
            return Result.success()
        }
        val dailyPrefs = SharedPreferenceUtils.getInstance()
        val TAG = "user engagement worker"
        /**
         * A missing preference reads as 0.
         */
        val startOfLaunchOrigin = dailyPrefs.preferences.getLong("launcher_first_active_date", 0)
        val daysAfter = LauncherUtils.daysBetween(startOfLaunchOrigin, System.currentTimeMillis())
        val notificationTitle: String?
        var forDay: String
        val engagementMessage: EngagementMessage
        /**
         * The skip check runs before the day check; a negative day count is also logged as an
         * exception before returning.
         */
        if (EngagementConditions.shouldSkip(context) || daysAfter < 0) {
            if (daysAfter < 0) {
                CrashLogger.logException(Throwable("negative first active day: $daysAfter" + "active time: " + startOfLaunchOrigin))
            }
            return Result.success()
        } else {
            // dayKey is kept as a separate var because it may be redirected to day 1, while
            // daysAfter stays unchanged for logging.
            var dayKey = daysAfter
            val messages = FirebaseRemoteConfig.getInstance().getString("user_engagement_first_notifications")
            if (TextUtils.isEmpty(messages)) {
                return Result.success()
            }
            CrashLogger.log(TAG)
            val type = EngagementMapType().type
            val messageMap = JsonConverter().fromJson<Map<String, EngagementMessage>>(messages, type)
            forDay = dayKey.toString()
            // past the last configured day, day 1's message is used and reported as "weather"
            if (dayKey > messageMap.size - 1) {
                dayKey = 1
                forDay = "weather"
            }
            // An absent key ends the run with success, so that day gets no notification and no
            // retry.
            val message = messageMap[dayKey.toString()]
            if(message == null){
                return Result.success()
            }
            engagementMessage = message
            notificationTitle = ScopeRunner.runScoped {
                if (message.title != "display_weather") {
                    message.title
                } else {
                    // the title is replaced by the current temperature and city
                    val weatherData: WeatherInfo? = ContextSwitcher.runOn(BackgroundDispatchers.io()) {
                        // The weather fetch runs on the IO dispatcher, and the title is built from
                        // its result.
                        WeatherRepository(context).service.fetchWeather()
                    }
                    // With no current weather data the title becomes "", which leads to a retry at
                    // the empty-title check below.
                    if (weatherData?.current != null) {
                        val city = context.getString(R.string.city_temperature_text)
                        // The arguments fill the city_temperature_text pattern in order:
                        // whole-number temperature, unit letter, city name; toInt truncates, so
                        // 21.9 °C shows as 21.
                        if (LauncherUtils.getTemperatureUnit() == "F") {
                            String.format(city,
                                    weatherData.current?.let { (TemperatureConverter.toFahrenheit(it.temperature)).toInt() },
                                    "F",
                                    weatherData.cityName)
                        } else {
                            String.format(city,
                                    weatherData.current?.let { it.temperature.toInt() },
                                    "C",
                                    weatherData.cityName)
                        }
                    } else ""
                }

            }
        }
        /**
         * engagementMessage is always assigned here, because every other path through the branch
         * above has already returned.
         */
        if (TextUtils.isEmpty(notificationTitle) || TextUtils.isEmpty(engagementMessage.action)) {
            return Result.retry()
        }


        val ACTION_USER_ENGAGEMENT_NOTIF_DISMISS = "action_user_engagment_notif_dismiss"
        val ACTION_USER_ENGAGEMENT_NOTIF_CLICK = "action_user_engagmentt_notif_click"
        val deleteServiceIntent = Intent(App.getContext(), PersistentNotificationClickHandlerService::class.java).apply {
            action = ACTION_USER_ENGAGEMENT_NOTIF_DISMISS
            putExtra("for_day", forDay)
            putExtra("title", notificationTitle)
        }
        /**
         * The click and dismiss PendingIntents use different request codes, each taken from its
         * action's hashCode, and FLAG_ONE_SHOT lets each be sent only once.
         */
        val deleteIntent = PendingIntent.getService(App.getContext(), ACTION_USER_ENGAGEMENT_NOTIF_DISMISS.hashCode(), deleteServiceIntent, PendingIntent.FLAG_ONE_SHOT)
        val clickIntent = Intent(context, PersistentNotificationClickHandlerService::class.java).apply {
            action = ACTION_USER_ENGAGEMENT_NOTIF_CLICK
            // Only the click intent carries CLICK_DATA; both intents carry forDay and the title,
            // so the service can tell which day's notification was acted on.
            data = NotificationUris.CLICK_DATA
            putExtra("for_day", forDay)
            putExtra("title", notificationTitle)
        }
        val clickPendingIntent = PendingIntent.getService(App.getContext(), ACTION_USER_ENGAGEMENT_NOTIF_CLICK.hashCode(), clickIntent, PendingIntent.FLAG_ONE_SHOT)
        NotificationHelper.getInstance()
        NotificationHelper.showEngagementNotification(notificationTitle, engagementMessage.message, engagementMessage.action, clickPendingIntent, deleteIntent)
        /**
         * The shown event uses the same for_day and title values as the intents, so shown, click
         * and dismiss reports can be matched.
         */
        EventTracker.track(AnalyticsEvent.Builder.named("eng_notif_shown")
                .put("for_day", forDay)
                .put("title", notificationTitle)
        )

        return Result.success()
    }

    companion object
}
