/*
 * Starts the blank activity with the setDefaultLauncher action. It checks that the activity
 * disables its own component, opens the home chooser and finishes. It then checks that the
 * component is enabled again once the main looper has advanced three seconds.
 */
package com.welrovan.android

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BlankActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun setDefaultLauncherActionOpensTheHomeChooserAndFinishes() {
        val activity = Robolectric.buildActivity(BlankActivity::class.java,
            Intent(app, BlankActivity::class.java).putExtra("action", "setDefaultLauncher")).setup().get()
        val component = ComponentName(app, BlankActivity::class.java)
        // Lists the activity class names that currently answer the HOME intent, so the test can
        // watch BlankActivity drop out of that list and return to it.
        fun homes() = app.packageManager.queryIntentActivities(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), 0)
            .map { it.activityInfo.name }

        assertTrue(activity.isFinishing)
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_MAIN, chooser.action)
        assertTrue(chooser.hasCategory(Intent.CATEGORY_HOME))
        // The component is disabled right away, which takes BlankActivity out of the HOME query.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, app.packageManager.getComponentEnabledSetting(component))
        assertFalse(BlankActivity::class.java.name in homes())

        // Advances the paused looper clock so that the delayed re-enable runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.packageManager.getComponentEnabledSetting(component))
        assertTrue(BlankActivity::class.java.name in homes())
    }
}
