/*
 * Refreshes one home-screen news widget in the background by fetching weather and news, caching
 * the result per widget id and redrawing the widget. scheduleWork enqueues one unique request per
 * widget. doWork may first fill the companion's weather fields. It then fetches news for the
 * stored category and country, and on success stores a WidgetNewsData in the shared map, persists
 * the map as JSON and asks NewsWidgetProvider to redraw. The companion state lasts for the process
 * and is shared by every run and by the index helpers, and getWidgetHashMap lazily loads the
 * persisted copy.
 */
package com.welrovan.android.homepagenews.ui.home.news_widget

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.appwidget.AppWidgetManager
import android.content.Context
import android.widget.Toast
import androidx.core.app.NotificationCompat
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.android.launcher3.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.welrovan.android.model.CustomNews
import com.welrovan.android.model.Result.Status
import com.welrovan.android.homepagenews.model.WeatherFeedResponse
import com.welrovan.android.analytics.CustomAnalyticsSdk
import com.welrovan.android.model.CustomAnalyticsEvent
import formatting.formatTemperature
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import location.AnalyticsLogger
import preferences.PreferenceStore
import repository.NewsRepository
import tasks.FetchNewsSuspendLambda
import tasks.TrackEventSuspendLambda
import com.welrovan.android.homepagenews.utils.toFahrenheit
import weather.WeatherIconMap
import widgetdata.NewsResult
import widgetdata.NewsResultFactory
import widgetdata.WidgetNewsData

class NewsWidgetUpdateWorker(private val context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): ListenableWorker.Result {

        // Every branch of the when below returns through return@withContext, so this block's value
        // is the worker's Result.
        return withContext(Dispatchers.IO) {
            isLoading = true
            // A request built without scheduleWork carries no id, so it falls back to 0 and its
            // data is stored under key 0.
            val widgetId = inputData.getInt("news_widget_id", 0)
            trackWidgetAdded(this@NewsWidgetUpdateWorker)
            latitude = AnalyticsLogger.getLatitude()
            longitude = AnalyticsLogger.getLongitude()
            // Weather is fetched only when both coordinates are known; otherwise temperatureText
            // and weatherIconCode keep whatever the last updateTemperatureText call in this
            // process set.
            if (latitude != null && longitude != null) {
                val queryDTO: HashMap<String, String> = HashMap()
                queryDTO["latitude"] = latitude.toString()
                queryDTO["longitude"] = longitude.toString()
                val params = queryDTO.toMap()
                updateTemperatureText(
                    this@NewsWidgetUpdateWorker,
                    NewsRepository.getService().fetchWeather(params).data
                )
            }
            // FetchNewsSuspendLambda runs as the withContext block on Default; a null country code
            // skips the news call, so response stays null and the else branch fails the work.
            val userCountryCode = withContext(
                Dispatchers.Default, FetchNewsSuspendLambda()
            )
            val response = userCountryCode?.let {
                NewsRepository.getService().fetchNews(
                    loadCategory(this@NewsWidgetUpdateWorker).primary,
                    loadCategory(this@NewsWidgetUpdateWorker).secondary,
                    userCountryCode,
                    0
                )
            }

            when (response?.status) {
                Status.SUCCESS -> {
                    isLoading = false
                    (response?.data as List<CustomNews>?)?.let {
                        // The record copies the companion's current weather fields, which is why
                        // the weather update has to happen before this point.
                        val data = WidgetNewsData(widgetId, it, weatherIconCode, temperatureText)
                        // The map is rebuilt empty only when nothing was cached, nothing is stored
                        // or parsing failed, so entries for other widgets survive a normal update.
                        if (getWidgetHashMap() == null) {
                            widgetDataMap = linkedMapOf()
                        }
                        widgetDataMap?.put(widgetId, data)
                        // The whole map, with every widget's entry, is serialized again under one
                        // key whenever any single widget changes.
                        PreferenceStore.edit().putString(
                            "news_widget_data", Gson().toJson(widgetDataMap)
                        )
                    }
                    // The redraw runs, and success is reported, even when data was null and the
                    // map was left untouched.
                    val widgetManager = AppWidgetManager.getInstance(applicationContext)
                    NewsWidgetProvider().updateWidget(
                        widgetId,
                        widgetManager,
                        applicationContext
                    )
                    return@withContext ListenableWorker.Result.success()
                }

                Status.ERROR -> {
                    isLoading = false
                    // The widget shows the no-internet layout, and Result.failure means
                    // WorkManager will not retry this request.
                    AppWidgetManager.getInstance(applicationContext).updateAppWidget(
                        widgetId, NewsWidgetProvider().buildNoInternetViews(widgetId, applicationContext)
                    )
                    NewsWidgetProvider()
                    // Toasts need a thread with a Looper
                    withContext(Dispatchers.Main) {
                        Toast.makeText(
                            context,
                            context.getString(R.string.something_went_wrong_ntry_again),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    return@withContext ListenableWorker.Result.failure()
                }

                Status.LOADING -> {
                    isLoading = true
                    // A still-loading response is retried later; a null response, when no country
                    // code was found or the status is unknown, fails the work.
                    return@withContext ListenableWorker.Result.retry()
                }

                else -> return@withContext ListenableWorker.Result.failure()
            }
        }
    }

    /**
     * WorkManager asks for this when the expedited request from scheduleWork has to run as
     * foreground work; the notification is ongoing and is not auto-cancelled, so it stays up while
     * the work runs.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo {
        val appContext = applicationContext

        val title = appContext.getString(R.string.news_widget_update_notification_title)

        val notification =
            NotificationCompat.Builder(appContext, "news_widget")
                .setContentTitle(title)
                .setTicker(title)
                .setAutoCancel(false)
                .setSmallIcon(R.drawable.ic_widget_news_icon)
                .setOngoing(true)

        val notificationManager =
            appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Registering the same channel id again does not create a duplicate, so doing this on
        // every call is harmless; its id matches the one given to the builder.
        val channel = NotificationChannel(
            "news_widget", "weather_widget",
            NotificationManager.IMPORTANCE_LOW
        )
        notificationManager.createNotificationChannel(channel)
        notification.setChannelId(channel.id)
        val notificationBuilder: Notification = notification.build()
        return ForegroundInfo(1016, notificationBuilder)
    }

    /**
     * Returns "F" when nothing is stored or the read yields null; updateTemperatureText shows any
     * other value with ℃ and without conversion.
     */
    suspend fun getTemperatureUnit(): String =
        PreferenceStore.getString("weather_unit", "F") ?: "F"

    companion object {

        /**
         * Process-wide cache of every widget's data, keyed by widget id; null means it is not
         * loaded yet or the stored JSON could not be parsed.
         */
        var widgetDataMap: LinkedHashMap<Int, WidgetNewsData>? = null
        /**
         * Set to true at the start of each run and on LOADING, and to false only on SUCCESS or
         * ERROR, so the else branch leaves it true.
         */
        var isLoading = false
        /**
         * Written by updateTemperatureText and copied into each WidgetNewsData built afterwards.
         */
        var weatherIconCode: Int? = null
        var latitude: Double? = null
        var longitude: Double? = null
        var temperatureText: String? = null

        val TAG: String = NewsWidgetUpdateWorker::class.java.name
        val networkConstraints: Constraints =
            Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()

        fun getWidgetHashMap(): LinkedHashMap<Int, WidgetNewsData>? {
            // runBlocking lets non-suspending callers use this, but it blocks the caller's thread
            // until the preference read and the parse finish.
            return runBlocking(Dispatchers.IO) {
                if (widgetDataMap != null) {
                    return@runBlocking widgetDataMap
                }
                // A parse exception leaves the cache null, so the next call tries the stored JSON
                // again.
                widgetDataMap = try {
                    val mapType = object : TypeToken<LinkedHashMap<Int, WidgetNewsData>>() {}.type
                    Gson().fromJson<LinkedHashMap<Int, WidgetNewsData>>(
                        PreferenceStore.getString(
                            "news_widget_data", ""
                        ), mapType
                    )
                } catch (e: Exception) {
                    null
                }
                widgetDataMap
            }
        }

        fun getWidgetIndex(widgetId: Int): Int {
            return getWidgetHashMap()?.get(widgetId)?.currentIndex ?: 0
        }

        fun advanceWidgetIndex(widgetId: Int) {
            val currentIndex = getWidgetIndex(widgetId)
            getWidgetHashMap()?.get(widgetId)?.newsList?.let { list ->
                if (currentIndex < list.size - 1) {
                    val nextIndex = currentIndex + 1
                    // also changes the cached object in place, so the put below stores the same
                    // instance again, and the step that matters is writing the JSON.
                    val data = getWidgetHashMap()?.get(widgetId)?.also {
                        it.currentIndex = nextIndex
                    }
                    data?.let {
                        widgetDataMap?.put(widgetId, data)
                        PreferenceStore.edit().putString(
                            "news_widget_data", Gson().toJson(widgetDataMap)
                        )
                    }
                }
            }
        }

        suspend fun updateTemperatureText(
            worker: NewsWidgetUpdateWorker, dto: WeatherFeedResponse?
        ) {
            // Only the first daily entry's temperatureMax is used; a null anywhere in the chain,
            // including a null dto, makes the text null.
            temperatureText =
                dto?.daily?.data?.firstOrNull()?.temperatureMax?.let { temperature ->
                    val unit = worker.getTemperatureUnit()
                    // When the unit is "F", the value goes through toFahrenheit, then
                    // formatTemperature, and gets ℉; any other unit formats the raw value and
                    // appends ℃.
                    if (unit == "F") "${
                        temperature.toFahrenheit().formatTemperature()
                    }℉" else "${temperature.formatTemperature()}℃"
                }
            val iconId = dto?.currently?.icon
            // An icon name that is not in WeatherIconMap also yields null from the map lookup.
            weatherIconCode = if (iconId == null) {
                null
            } else WeatherIconMap.getIcons()[iconId]
        }

        suspend fun loadCategory(worker: NewsWidgetUpdateWorker): NewsResult {
            // Falls back to "topnews" when nothing is stored, and to NewsResult.Empty when the
            // read yields null.
            return PreferenceStore.getString(
                "widget_last_news_category",
                "topnews"
            )?.let { NewsResultFactory.create(it) } ?: NewsResult.Empty()
        }

        suspend fun trackWidgetAdded(worker: NewsWidgetUpdateWorker) {
            val alreadySent = withContext(
                Dispatchers.IO, TrackEventSuspendLambda()
            )
            // The event is pushed and has_sent_news_widget_viewed_event is written only when
            // TrackEventSuspendLambda reports false.
            if (!alreadySent) {
                CustomAnalyticsSdk.push(CustomAnalyticsEvent.Event.newEvent("homescreen_widget_added"))
                PreferenceStore.edit().putBoolean(
                    "has_sent_news_widget_viewed_event", true
                )
            }
        }

        fun scheduleWork(widgetId: Int, context: Context) {
            val inputData = Data.Builder().putInt("news_widget_id", widgetId).build()
            // The request runs expedited while quota allows and as normal work otherwise. The
            // linear 1-second backoff applies after Result.retry, but WorkManager raises any
            // backoff below its 10-second minimum to that minimum.
            val oneTimeWorkRequestBuilder: OneTimeWorkRequest.Builder =
                OneTimeWorkRequest.Builder(NewsWidgetUpdateWorker::class.java)
                    .setConstraints(networkConstraints)
                    .setInputData(inputData)
                    .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                    .setBackoffCriteria(BackoffPolicy.LINEAR, 1, TimeUnit.SECONDS)
                    .addTag("NEWS_WIDGET_UPDATE_WORK")
            val oneTimeWorkRequest = oneTimeWorkRequestBuilder.build()
            // With one unique name per widget and KEEP, a new request is dropped while one for the
            // same widget is still pending or running, so repeated triggers do not stack.
            WorkManager.getInstance(context).enqueueUniqueWork(
                "NEWS_WIDGET_UPDATE_WORK_$widgetId",
                ExistingWorkPolicy.KEEP,
                oneTimeWorkRequest
            )
        }
    }
}
