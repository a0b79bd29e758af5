/*
 * Refreshes one home-screen weather widget from a background WorkManager job that keeps
 * rescheduling itself. doWork picks a location source based on whether fine-location permission is
 * granted. fetchWeather turns that location into a current-weather request and a temperature unit.
 * updateWidget pushes either the mapped data or an empty WidgetUpdateData to the widget whose id
 * arrived as input data. WidgetWorkScheduler builds the one-time request that carries that id, so
 * each run depends on enqueue having stored "widget_id"; the companion's interval and network
 * constraint are shared by all requests.
 */
package com.android.weather.presentation.ui.widget.worker

import android.Manifest
import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.android.weather.domain.models.LastLocation
import com.android.weather.domain.models.WeatherQueryParam
import com.android.weather.presentation.widget.widgetprovider.WidgetProvider
import mapper.toLastLocation
import mapper.toUiData
import di.WidgetDataSource
import datasource.WeatherDataSourceProvider
import config.RemoteConfig
import units.TemperatureUnit
import regions.FahrenheitCountries
import widgetdata.WidgetUpdateData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit

class WeatherWidgetUpdateWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    /**
     * Runs on the IO dispatcher because the fetchers and repository calls may block. A null or
     * unsuccessful fetch gives failure, and a success without a usable location gives retry. Any
     * thrown exception is caught, so the widget is still cleared and the next run is still queued.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        try {
            val hasLocationPermission = ContextCompat.checkSelfPermission(
                applicationContext,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED

            // dataSource may be null; the safe calls below then produce a null response and take
            // the failure branch.
            val dataSource = WidgetDataSource.provide(applicationContext as Application)

            // Without location permission the location is taken from the geo data lookup
            val result = if (hasLocationPermission.not()) {
                val geoDataResponse = dataSource?.geoDataFetcher()?.fetch()

                if (geoDataResponse == null) {
                    updateWidget(WidgetUpdateData(), WidgetProvider())
                    Result.failure()
                } else {
                    if (geoDataResponse.isSuccess() && geoDataResponse.successValue() != null) {
                        val geoData = geoDataResponse.successValue()
                        if (geoData?.geo != null) {
                            val lastLocation = geoData.geo.toLastLocation()
                            // dataSource cannot be null here, because a non-null geoDataResponse
                            // could only have come through it.
                            fetchWeather(lastLocation, dataSource!!)
                        } else {
                            updateWidget(WidgetUpdateData(), WidgetProvider())
                            Result.retry()
                        }
                    } else {
                        updateWidget(WidgetUpdateData(), WidgetProvider())
                        Result.failure()
                    }
                }
            } else {
                val lastLocationResponse = dataSource?.locationFetcher()?.fetch()

                if (lastLocationResponse == null) {
                    updateWidget(WidgetUpdateData(), WidgetProvider())
                    Result.failure()
                } else {
                    if (lastLocationResponse.isSuccess() && lastLocationResponse.successValue() != null) {
                        val lastLocation = lastLocationResponse.successValue()
                        if (lastLocation != null) {
                            // As with the geo branch, a non-null lastLocationResponse proves
                            // dataSource was non-null, so the !! holds.
                            fetchWeather(lastLocation, dataSource!!)
                        } else {
                            updateWidget(WidgetUpdateData(), WidgetProvider())
                            Result.retry()
                        }
                    } else {
                        updateWidget(WidgetUpdateData(), WidgetProvider())
                        Result.failure()
                    }
                }
            }
            // The next refresh is always scheduled by the worker itself
            WidgetWorkScheduler.enqueue(applicationContext, inputData.getInt("widget_id", 0), true)
            // The result is returned only after the follow-up run has been queued, so every
            // outcome, including retry and failure, leaves a delayed refresh pending.
            result
        } catch (exception: Exception) {
            updateWidget(WidgetUpdateData(), WidgetProvider())
            WidgetWorkScheduler.enqueue(applicationContext, inputData.getInt("widget_id", 0), true)
            Result.failure()
        }
    }

    /**
     * If lastLocation.countryCode is in FahrenheitCountries.countries, the unit is Fahrenheit,
     * otherwise Celsius. The query carries only latitude and longitude, so the unit only affects
     * toUiData. A successful response with a null body still returns success and sends
     * WidgetUpdateData(null, true).
     */
    private suspend fun fetchWeather(
        lastLocation: LastLocation,
        dataSource: WeatherDataSourceProvider
    ): Result {
        val weatherRepository = dataSource.weatherRepository()

        val temperatureUnit = if (FahrenheitCountries.countries.contains(lastLocation.countryCode)) {
            TemperatureUnit.UNIT_FAHRENHEIT
        } else {
            TemperatureUnit.UNIT_CELSIUS
        }

        val queryParam = WeatherQueryParam(
            latitude = lastLocation.latitude, longitude = lastLocation.longitude
        )
        val fetchWeatherResponse = weatherRepository.fetchCurrentWeather(queryParam)

        return if (fetchWeatherResponse.isSuccess()) {
            val uiWeatherData = fetchWeatherResponse.successValue()?.let {
                toUiData(it, temperatureUnit)
            }
            updateWidget(WidgetUpdateData(uiWeatherData, true), WidgetProvider())
            Result.success()
        } else {
            updateWidget(WidgetUpdateData(), WidgetProvider())
            Result.retry()
        }
    }


    /**
     * Reads the widget id from this worker's input data, defaulting to 0 when absent, so the
     * update goes to the widget the request was scheduled for.
     */
    fun updateWidget(
        widgetUpdateData: WidgetUpdateData, widgetProvider: WidgetProvider
    ) {
        val appWidgetManager = AppWidgetManager.getInstance(applicationContext)
        val widgetIds = inputData.getInt("widget_id", 0)
        widgetProvider.update(widgetIds, appWidgetManager, applicationContext, widgetUpdateData)
    }


    object WidgetWorkScheduler {
        fun workTag(widgetId: Int) = "WEATHER_TIME_WIDGET_UPDATE_WORK_$widgetId"

        /**
         * Each widget id gets its own unique work name, and REPLACE drops any pending request
         * under that name, so each widget keeps a single queued refresh. When withDelay is true,
         * the run waits refreshIntervalMinutes; when false, it runs as soon as a network
         * connection is available.
         */
        fun enqueue(context: Context, widgetId: Int, withDelay: Boolean) {
            val data = Data.Builder().putInt("widget_id", widgetId).build()
            val workerTag = workTag(widgetId)

            val weatherWidgetRequestBuilder =
                OneTimeWorkRequestBuilder<WeatherWidgetUpdateWorker>().apply {
                    setConstraints(networkConstraints)
                    setInputData(data)
                    // Applies when doWork returns Result.retry(); with LINEAR the wait grows by
                    // the base delay on each attempt.
                    setBackoffCriteria(
                        BackoffPolicy.LINEAR, 1L, TimeUnit.SECONDS
                    )
                    addTag(workerTag)

                    if (withDelay) {
                        setInitialDelay(refreshIntervalMinutes.toLong(), TimeUnit.MINUTES)
                    }
                }


            // This is the same string as workTag(widgetId). The tag lets callers look the work up,
            // while the name is the key for the uniqueness rule.
            val workName = "WEATHER_TIME_WIDGET_UPDATE_WORK_$widgetId"
            WorkManager.getInstance(context)
                .enqueueUniqueWork(
                    workName,
                    ExistingWorkPolicy.REPLACE,
                    weatherWidgetRequestBuilder.build()
                )
        }
    }

    companion object {
        /**
         * Read from RemoteConfig once, when the companion object is first initialized, so a later
         * config change does not reach this value while the process lives. For example, 30 gives a
         * 30-minute initial delay.
         */
        val refreshIntervalMinutes =
            RemoteConfig.getInstance().getNumber("weather_widget_auto_refresh_interval_in_minute").toInt()


        /**
         * Requires a connected network, so a scheduled refresh waits rather than running offline.
         */
        val networkConstraints =
            Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
    }
}
