/*
 * Tests HamburgerActivity end to end. With the help page off in remote config, its help item is
 * hidden. The hamburger item starts SettingActivity for a result, and the result code received
 * from it becomes this activity's own result when back closes it.
 */
package com.welrovan.android.homepagenews.ui.home

import android.view.View
import com.android.launcher3.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.welrovan.android.homepagenews.ui.setting.SettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HamburgerActivityTest {

    @Test
    fun settingsResultIsPassedOnWhenBackCloses() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("help_page_enabled" to false))
        val controller = Robolectric.buildActivity(HamburgerActivity::class.java).setup()
        val activity = controller.get()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.help_item).visibility)

        activity.findViewById<View>(R.id.hamburger_item).performClick()
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(SettingActivity::class.java.name, started.intent.component!!.className)
        // the settings screen answers 106 when closed
        shadowOf(activity).receiveResult(started.intent, 106, null)
        activity.onBackPressedDispatcher.onBackPressed()

        // Back must finish the whole activity, and the finished activity carries the received code
        // forward as its result.
        assertTrue(activity.isFinishing)
        assertEquals(106, shadowOf(activity).resultCode)
    }
}
