/*
 * Checks that config.RemoteConfig reads FirebaseRemoteConfig defaults, first from the shipped
 * remote_config_defaults XML resource and then from a map that overrides one key.
 * RemoteConfigHelper is an import alias, so both names call the same config.RemoteConfig. The
 * override is put back in finally, so later tests in the same process see the shipped value.
 */
package config

import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.welrovan.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import config.RemoteConfig
import config.RemoteConfig as RemoteConfigHelper

@RunWith(RobolectricTestRunner::class)
class RemoteConfigTest {

    @Test
    fun readsShippedDefaultsAndSetValues() {
        val app = RuntimeEnvironment.getApplication()
        // Initializing the default FirebaseApp a second time throws, so it is skipped when an
        // earlier test in this process already did it.
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(app, FirebaseOptions.Builder()
                .setApplicationId("1:1:android:1").setProjectId("launcher").setApiKey("key").build())
        }
        // The returned task is not awaited; the reads below rely on the defaults being in place
        // once the call returns.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults)

        // WeatherWidgetUpdateWorker's refresh interval and LauncherViewModel's review flag, as those callers read them
        assertEquals(30, RemoteConfig.getInstance().getNumber("weather_widget_auto_refresh_interval_in_minute").toInt())
        assertTrue(RemoteConfigHelper.getBoolean("sidebar_enable_in_app_review"))

        // Saved so the finally block can restore the shipped number after the override.
        val shipped = RemoteConfigHelper.getLong("in_app_rating_max_sidebar_swipe_count")
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("in_app_rating_max_sidebar_swipe_count" to 9L))
        try {
            assertEquals(9L, RemoteConfigHelper.getLong("in_app_rating_max_sidebar_swipe_count"))
            // The same value read through getInt is expected to be the long narrowed to Int, 9 in
            // both cases.
            assertEquals(9, RemoteConfig.getInt("in_app_rating_max_sidebar_swipe_count"))
        } finally {
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("in_app_rating_max_sidebar_swipe_count" to shipped))
        }
    }
}
