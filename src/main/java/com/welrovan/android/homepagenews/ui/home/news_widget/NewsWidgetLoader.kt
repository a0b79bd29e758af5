/*
 * Runs synchronously on the caller's thread. Each call to load reads the newest last-known fix and
 * reports either success or failure once. On success, the coordinates are written as decimal
 * strings under the AnalyticsLogger keys before onLocation fires.
 */
package com.welrovan.android.homepagenews.ui.home.news_widget

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import androidx.core.content.ContextCompat
import location.AnalyticsLogger
import preferences.PreferenceStore

/**
 * Finds the device's last known place for the news widget, keeps it for the widget's updates and
 * hands it to [callback]; without the location permission or a fix, [LocationCallback.onLocationFailed].
 */
class NewsWidgetLoader(private val context: Context, private val callback: LocationCallback) {

    interface LocationCallback {
        fun onLocation(location: Location)
        fun onLocationFailed()
    }

    fun load() {
        val location = lastKnownLocation()
        if (location == null) {
            callback.onLocationFailed()
            return
        }
        PreferenceStore.edit().putString(AnalyticsLogger.KEY_LATITUDE, location.latitude.toString())
        PreferenceStore.edit().putString(AnalyticsLogger.KEY_LONGITUDE, location.longitude.toString())
        callback.onLocation(location)
    }

    private fun lastKnownLocation(): Location? {
        // Either the fine or the coarse permission is enough to try.
        val granted = listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            .any { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
        if (!granted) return null
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager? ?: return null
        return try {
            // Picks the newest fix across the enabled providers by time; for example, a network
            // fix at 10:05 beats a gps fix at 10:00. No fix at all gives null, as does a
            // SecurityException.
            manager.getProviders(true).mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
        } catch (e: SecurityException) {
            null
        }
    }
}
