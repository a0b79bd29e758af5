/*
 * Forwards every location fix to the weather screen's view model; the provider and status
 * callbacks are empty, so enabling or disabling a provider does nothing here.
 */
package observer

import android.location.Location
import android.location.LocationListener
import com.android.weather.presentation.ui.home.WeatherInfoActivity

/** Hands device fixes to the screen's view model. */
class LocationChangeListener(private val activity: WeatherInfoActivity) : LocationListener {
    override fun onLocationChanged(location: Location) {
        activity.homeViewModel.onDeviceLocation(location)
    }

    override fun onProviderEnabled(provider: String) {}

    override fun onProviderDisabled(provider: String) {}

    @Deprecated("Deprecated in Java")
    override fun onStatusChanged(provider: String?, status: Int, extras: android.os.Bundle?) {}
}
