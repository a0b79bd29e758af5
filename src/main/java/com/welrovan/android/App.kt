package com.welrovan.android

import android.app.Application
import android.content.Context
import android.preference.PreferenceManager
import androidx.work.Configuration
import com.google.firebase.FirebaseApp
import com.android.launcher3.ScheduleWorkTask
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import events.RemoteConfigRefreshEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.util.UUID

/**
 * The Application named by the manifest: Firebase from the options in resources (google_app_id, google_api_key,
 * project_id, gcm_defaultSenderId) with the remote-config defaults, WorkManager on demand from this configuration.
 */
class App : Application(), Configuration.Provider {

    override fun onCreate() {
        super.onCreate()
        instance = this
        FirebaseApp.initializeApp(this)
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults)
        recordInstall()
        EventBus.getDefault().register(this)
    }

    /** Freshly activated remote config may change the flags and hours the schedules read. */
    @Subscribe
    fun onRemoteConfigRefresh(event: RemoteConfigRefreshEvent) = ScheduleWorkTask.scheduleConfigured(this)

    /** On the first start: the install time and the ids that analytics, news and push requests carry. */
    private fun recordInstall() {
        val prefs = PreferenceManager.getDefaultSharedPreferences(this)
        if (prefs.contains("unique_user_id")) return
        prefs.edit()
            .putLong("app_install_time", packageManager.getPackageInfo(packageName, 0).firstInstallTime)
            .putString("unique_user_id", UUID.randomUUID().toString())
            .putString("unique_device_id", UUID.randomUUID().toString())
            .apply()
    }

    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()

    companion object {
        private lateinit var instance: App

        @JvmStatic
        fun getContext(): Context = instance
    }
}
