/*
 * Wraps two location managers from the yayandroid library: one keeps tracking, and one delivers a
 * single fix. Both are built in init with the host's activity and share one listener that forwards
 * fixes and failures to the Callback. loadLocation uses one of them when fine location permission
 * is granted. Otherwise, if asked, checkLocationPermission chooses between a rationale dialog, a
 * dialog that opens the app's settings page, or a direct system permission request. Tuning values
 * come from Firebase Remote Config and are read once, at construction. setCallback must be called
 * before any of this runs, because every use of the callback dereferences it with !!.
 */
package com.welrovan.android.homepagenews.helper

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.gms.location.LocationRequest
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.welrovan.android.homepagenews.utils.DialogUtils
import com.welrovan.android.sidebar.SidebarHost
import com.welrovan.android.sidebar.util.SharedPreferences
import com.yayandroid.locationmanager.LocationManager
import com.yayandroid.locationmanager.configuration.DefaultProviderConfiguration
import com.yayandroid.locationmanager.configuration.GooglePlayServicesConfiguration
import com.yayandroid.locationmanager.configuration.LocationConfiguration
import com.yayandroid.locationmanager.helper.LogUtils
import com.yayandroid.locationmanager.listener.LocationListener

class LocationProvider(sidebarHost: SidebarHost) {
    private val mContext: Context = sidebarHost.activity()
    private val mSidebarHost: SidebarHost = sidebarHost
    /**
     * Both dialogs are created lazily and reused. Showing either one dismisses the other if it is
     * showing, so at most one is visible after each check.
     */
    private var manualPermissionDialog: Dialog? = null
    private var requestLocationPermissionDialog: Dialog? = null

    /**
     * Must be non-null before loadLocation with shouldTrack, any location result, or any dialog's
     * negative button. Each of those uses it with !!, and a null value throws.
     */
    private var mCallback: Callback? = null

    /**
     * Does nothing while the sidebar is hidden or the activity is destroyed or finishing.
     * Otherwise it picks a branch: the rationale dialog when Android says a rationale should be
     * shown; the settings dialog when no rationale is due but the stored flag says permission was
     * denied before; and otherwise a plain system request.
     */
    private fun checkLocationPermission(delayMillis: Long) {
        if (!mSidebarHost.isSidebarVisible()) {
            return
        }
        if (mSidebarHost.activity().isDestroyed || mSidebarHost.activity().isFinishing) return
        if (mSidebarHost.activity().shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
            if (requestLocationPermissionDialog == null) {
                initRequestLocationPermissionDialog()
            }
            requestLocationPermissionDialog?.let { dialog ->
                if (!dialog.isShowing) {
                    requestLocationPermissionDialog!!.show()
                    manualPermissionDialog?.let { sDialog ->
                        if (sDialog.isShowing) {
                            manualPermissionDialog?.dismiss()
                        }
                    }
                }
            }
        } else if (!mSidebarHost.activity().shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION) && SharedPreferences.get(mContext).getBoolean("location_permission_denied_before", false)) {
            // No rationale plus an earlier denial is the case where the system no longer shows its
            // own prompt. That is why this dialog sends the user to the app details screen instead
            // of requesting again.
            if (manualPermissionDialog == null) {
                manualPermissionDialog = DialogUtils.getManuallyEnableLocationDialog(mSidebarHost.activity(), object : DialogUtils.DialogCallback {
                    override fun onPositiveButtonClicked() {
                        val uri = Uri.fromParts("package", mContext.packageName, null)
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        intent.data = uri
                        // Result code 22321 comes back to the host activity's onActivityResult,
                        // not to this class.
                        mSidebarHost.activity().startActivityForResult(intent, 22321)
                    }

                    override fun onNegativeButtonClicked() {
                        mCallback!!.onPermissionDialogNegativeButtonClicked()
                    }
                })
            }
            manualPermissionDialog?.let { dialog ->
                if (!dialog.isShowing) {
                    manualPermissionDialog!!.show()
                    requestLocationPermissionDialog?.let { reqPermDialog ->
                        if (reqPermDialog.isShowing) {
                            requestLocationPermissionDialog!!.dismiss()
                        }
                    }
                }
            }
        } else {
            // Handler() binds to the calling thread's Looper, so this path needs a Looper thread.
            // The request uses code 13, the same code as the rationale dialog, so the activity's
            // onRequestPermissionsResult sees both paths alike. With delayMillis 0 the request is
            // still posted rather than run inline.
            Handler().postDelayed({
                ActivityCompat.requestPermissions(mSidebarHost.activity(), arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 13)
            }, delayMillis)
        }
    }

    /**
     * Builds the tracking configuration. Play Services gets a LocationRequest whose fastest
     * interval, interval and smallest displacement come from Remote Config. If Play Services is
     * unavailable it falls back to the default providers, which wait for 300000 ms (five minutes)
     * between updates and accept fixes up to that age. Both provider types wait 20000 ms.
     */
    private fun createLocationConfig(): LocationConfiguration {
        val locationConfigurationBuilder = LocationConfiguration.Builder()
        locationConfigurationBuilder.keepTracking(true)

        val googlePlayServicesConfigurationBuilder = GooglePlayServicesConfiguration.Builder()
        googlePlayServicesConfigurationBuilder.locationRequest(LocationRequest().apply {
            val fastestTimeInterval = FirebaseRemoteConfig.getInstance().getLong("location_update_fastest_time_interval")
            fastestInterval = fastestTimeInterval
            // getLong is converted to Float because LocationRequest stores displacement as a
            // float.
            smallestDisplacement = FirebaseRemoteConfig.getInstance().getLong("location_update_smallest_displacement").toFloat()
            interval = FirebaseRemoteConfig.getInstance().getLong("location_update_interval")
        })
        googlePlayServicesConfigurationBuilder.fallbackToDefault(true)
        googlePlayServicesConfigurationBuilder.askForGooglePlayServices(false)
        googlePlayServicesConfigurationBuilder.askForSettingsApi(true)
        googlePlayServicesConfigurationBuilder.failOnSettingsApiSuspended(false)
        googlePlayServicesConfigurationBuilder.ignoreLastKnowLocation(false)
        googlePlayServicesConfigurationBuilder.setWaitPeriod(20000L)
        locationConfigurationBuilder.useGooglePlayServices(googlePlayServicesConfigurationBuilder.build())

        val defaultProviderConfigurationBuilder = DefaultProviderConfiguration.Builder()
        defaultProviderConfigurationBuilder.requiredTimeInterval(300000L)

        // Reads the same key as smallestDisplacement above, so the Play Services path and the
        // fallback providers share one distance threshold.
        val requiredDistanceInterval = FirebaseRemoteConfig.getInstance().getLong("location_update_smallest_displacement")
        defaultProviderConfigurationBuilder.requiredDistanceInterval(requiredDistanceInterval)

        defaultProviderConfigurationBuilder.acceptableAccuracy(FirebaseRemoteConfig.getInstance().getDouble("location_regular_update_accuracy").toFloat())
        defaultProviderConfigurationBuilder.acceptableTimePeriod(300000L)
        defaultProviderConfigurationBuilder.setWaitPeriod(2, 20000L)
        defaultProviderConfigurationBuilder.setWaitPeriod(3, 20000L)
        locationConfigurationBuilder.useDefaultProviders(defaultProviderConfigurationBuilder.build())
        return locationConfigurationBuilder.build()
    }

    /**
     * Builds the one-shot configuration. keepTracking is false and no custom LocationRequest is
     * set, so Play Services uses the library's defaults. The fallback providers accept a fix up to
     * 120000 ms (two minutes) old, with accuracy taken from location_single_update_accuracy.
     */
    private fun createSingleUseLocationConfig(): LocationConfiguration {
        val locationConfigurationBuilder = LocationConfiguration.Builder()
        locationConfigurationBuilder.keepTracking(false)

        val googlePlayServicesConfigurationBuilder = GooglePlayServicesConfiguration.Builder()
        googlePlayServicesConfigurationBuilder.fallbackToDefault(true)
        googlePlayServicesConfigurationBuilder.askForGooglePlayServices(false)
        googlePlayServicesConfigurationBuilder.askForSettingsApi(true)
        googlePlayServicesConfigurationBuilder.failOnSettingsApiSuspended(false)
        googlePlayServicesConfigurationBuilder.ignoreLastKnowLocation(false)
        googlePlayServicesConfigurationBuilder.setWaitPeriod(20000L)
        locationConfigurationBuilder.useGooglePlayServices(googlePlayServicesConfigurationBuilder.build())

        val defaultProviderConfigurationBuilder = DefaultProviderConfiguration.Builder()
        defaultProviderConfigurationBuilder.acceptableAccuracy(FirebaseRemoteConfig.getInstance().getDouble("location_single_update_accuracy").toFloat())
        defaultProviderConfigurationBuilder.acceptableTimePeriod(120000L)
        defaultProviderConfigurationBuilder.setWaitPeriod(2, 20000L)
        defaultProviderConfigurationBuilder.setWaitPeriod(3, 20000L)
        locationConfigurationBuilder.useDefaultProviders(defaultProviderConfigurationBuilder.build())
        return locationConfigurationBuilder.build()
    }

    /**
     * The positive button asks for permission right away, with no delay and with request code 13.
     * The negative button reports to the callback, just as the settings dialog does.
     */
    private fun initRequestLocationPermissionDialog() {
        requestLocationPermissionDialog = DialogUtils.getRequireLocationPermissionDialog(mSidebarHost.activity(), object : com.welrovan.android.homepagenews.utils.DialogUtils.DialogCallback {
            override fun onPositiveButtonClicked() {
                ActivityCompat.requestPermissions(mSidebarHost.activity(), arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 13)
            }

            override fun onNegativeButtonClicked() {
                mCallback!!.onPermissionDialogNegativeButtonClicked()
            }
        })
    }

    /**
     * Cancels and destroys only the tracking manager's active provider; the single-use manager is
     * left as it is.
     */
    fun destroy() {
        mLocationManager.activeProvider.cancel()
        mLocationManager.activeProvider.onDestroy()
    }

    /**
     * Despite the name, this checks only whether ACCESS_FINE_LOCATION is granted, not whether
     * device location services are switched on.
     */
    fun isLocationEnabled(): Boolean {
        return ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }

    @JvmOverloads
    fun loadLocation(shouldTrack: Boolean, shouldAsk: Boolean, delayMillis: Long = 0) {
        if (shouldTrack) {
            mCallback!!.onFetchingLocation()
        }
        if (isLocationEnabled()) {
            if (shouldTrack) {
                mLocationManager.get()
            } else {
                mSingleUseLocationManager.get()
            }
        } else if (shouldAsk) {
            checkLocationPermission(delayMillis)
        }
    }

    fun setCallback(callback: Callback?) {
        mCallback = callback
    }

    /**
     * onSuccess fires for every fix from either manager. onError fires when the library reports a
     * failure. onPermissionDialogNegativeButtonClicked fires from either dialog's negative button.
     */
    interface Callback {
        fun onFetchingLocation()
        fun onSuccess(location: Location)
        fun onError()
        fun onPermissionDialogNegativeButtonClicked()
    }

    /**
     * These are declared after the methods but assigned in the init block below. They are used
     * only after construction, and mContext, which init needs, is initialized before it because it
     * is declared earlier.
     */
    private val mLocationManager: LocationManager
    private val mSingleUseLocationManager: LocationManager

    companion object {
        private const val TAG = "##LocationProvider##"
    }

    init {
        // Turns off the location library's logging for the whole process.
        LogUtils.enable(false)
        val locationListener = object : LocationListener {
            override fun onProcessTypeChanged(processType: Int) {
            }

            // Both managers share this listener, so the callback cannot tell whether a fix came
            // from tracking or from the single-use request.
            override fun onLocationChanged(location: Location) {
                mCallback!!.onSuccess(location)
            }

            override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {
            }

            override fun onProviderEnabled(provider: String) {
            }

            override fun onProviderDisabled(provider: String) {
            }

            override fun onPermissionGranted(alreadyHadPermission: Boolean) {
            }

            override fun onLocationFailed(type: Int) {
                mCallback!!.onError()
            }
        }
        // The managers get the application context, while the activity is passed separately for
        // permission and settings interactions. Both configurations read Remote Config now, so
        // later config changes do not reach an existing provider.
        mLocationManager = LocationManager.Builder(mContext.applicationContext)
                .activity(sidebarHost.activity())
                .configuration(createLocationConfig())
                .listener(locationListener)
                .build()

        mSingleUseLocationManager = LocationManager.Builder(mContext.applicationContext)
                .activity(sidebarHost.activity())
                .configuration(createSingleUseLocationConfig())
                .listener(locationListener)
                .build()
    }
}
