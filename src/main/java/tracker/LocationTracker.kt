package tracker

import android.app.Application
import android.content.Context
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import location.LocationUtils

/**
 * Device location updates from the GPS and network providers (at most every 10 minutes or 1 km),
 * for as long as listeners are registered and the permission is held.
 */
class LocationTracker(private val application: Application) {

    private val manager = application.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
    private val listeners = mutableListOf<LocationListener>()

    fun addLocationListener(listener: LocationListener) {
        if (manager == null || !LocationUtils.hasLocationPermission(application)) return
        for (provider in listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)) {
            try {
                if (manager.allProviders.contains(provider)) {
                    manager.requestLocationUpdates(provider, MIN_TIME_MS, MIN_DISTANCE_M, listener, Looper.getMainLooper())
                }
            } catch (e: SecurityException) {
                continue
            }
        }
        listeners.add(listener)
    }

    fun release() {
        listeners.forEach { manager?.removeUpdates(it) }
        listeners.clear()
    }

    companion object {
        private const val MIN_TIME_MS = 10 * 60 * 1000L
        private const val MIN_DISTANCE_M = 1000f
    }
}
