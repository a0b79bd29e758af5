package module

import android.app.Application
import android.content.Context
import android.location.LocationManager
import androidx.preference.PreferenceManager
import common.LauncherPrefs

/** What the weather screen takes from the application: its context, settings and location service. */
class ApplicationDependency(val application: Application) {

    val prefs: LauncherPrefs by lazy { LauncherPrefs(PreferenceManager.getDefaultSharedPreferences(application)) }

    val locationManager: LocationManager?
        get() = application.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
}
