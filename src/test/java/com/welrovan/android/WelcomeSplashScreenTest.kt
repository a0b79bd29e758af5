/*
 * Covers the onboarding splash from both ends: a launcher start must open WelcomeSplashScreen with
 * source "##Launcher", and both ways out of the splash must finish into LawnchairLauncher. The
 * next button, with the chooser flag enabled in remote config, must pass show_chooser true and
 * store onboarding as complete. The close button, with no source, must pass show_chooser false and
 * turn the settings preference off. Activities are driven through Robolectric controllers, and
 * started intents are read from shadow queues after teardown.
 */
package com.welrovan.android

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import android.widget.VideoView
import androidx.preference.PreferenceManager
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import ch.android.launcher.LawnchairLauncher
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WelcomeSplashScreenTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each read fetches the default preferences again after the activity under test
     * has written them.
     */
    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())

    /**
     * A null source still puts the extra, with a null value, so getStringExtra in the activity
     * returns null.
     */
    private fun splash(source: String?) =
        Robolectric.buildActivity(WelcomeSplashScreen::class.java, Intent(app, WelcomeSplashScreen::class.java).putExtra("source", source)).setup()

    @Test
    fun freshInstallHomeStartOpensTheSplash() {
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        val launcher = Robolectric.buildActivity(LawnchairLauncher::class.java).setup().get()

        var started: Intent? = null
        // Polls instead of checking once: up to 500 rounds of idling the main looper and sleeping
        // 20 ms, about ten seconds, stopping at the first matching intent.
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idle()
            started = generateSequence { shadowOf(launcher).nextStartedActivity }
                .firstOrNull { it.component?.className == WelcomeSplashScreen::class.java.name }
            if (started != null) break
            Thread.sleep(20)
        }
        assertNotNull(started)
        assertEquals("##Launcher", started!!.getStringExtra("source"))
    }

    @Test
    fun nextCompletesOnboardingAndOpensHomeWithTheChooser() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("show_chooser_after_installation_conditional" to true, "privacy_policy_url" to "https://p.example/privacy"))
        val controller = splash("##Launcher")
        val activity = controller.get()
        assertTrue(activity.findViewById<TextView>(R.id.privacy_terms_text).text.contains("Privacy Policy"))
        // The video URI ends in the numeric resource id, so comparing its last path segment with
        // R.raw.onboarding as a string confirms that the onboarding clip was set.
        val video = Uri.parse(shadowOf(activity.findViewById<VideoView>(R.id.video)).videoURIString)
        assertEquals(R.raw.onboarding.toString(), video.lastPathSegment)

        activity.findViewById<android.view.View>(R.id.nextBtn).performClick()
        assertTrue(activity.isFinishing)
        controller.pause().stop().destroy()

        val home = shadowOf(activity).nextStartedActivity
        assertEquals(LawnchairLauncher::class.java.name, home.component?.className)
        assertTrue(home.getBooleanExtra("show_chooser", false))
        assertTrue(prefs.getBoolean("is_on_boarding_complete", false))
        assertTrue(prefs.getBoolean("app_settings_enabled", true))
    }

    @Test
    fun closeOpensHomeWithoutTheChooserAndTurnsSettingsOffForOtherSources() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("show_chooser_after_installation_conditional" to true))
        val controller = splash(null)
        val activity = controller.get()

        activity.findViewById<android.view.View>(R.id.iv_close_splash_screen).performClick()
        controller.pause().stop().destroy()

        val home = shadowOf(activity).nextStartedActivity
        assertEquals(LawnchairLauncher::class.java.name, home.component?.className)
        // With a default of true, this passes only if the extra is present and false, not merely
        // absent.
        assertFalse(home.getBooleanExtra("show_chooser", true))
        // By the same rule, the preference must have been written as false.
        assertFalse(prefs.getBoolean("app_settings_enabled", true))
    }
}
