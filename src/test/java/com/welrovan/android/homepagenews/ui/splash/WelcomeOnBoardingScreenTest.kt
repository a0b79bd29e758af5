/*
 * Drives the welcome onboarding activity through its Robolectric lifecycle: after setup the title
 * is checked, a click on the get-started button must launch the system home settings screen, and a
 * pause then resume, as when the user comes back from that screen, must switch the layout to the
 * fallback fragment container with the pager hidden and the skip button shown.
 */
package com.welrovan.android.homepagenews.ui.splash

import android.provider.Settings
import android.view.View
import android.widget.TextView
import com.android.launcher3.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WelcomeOnBoardingScreenTest {

    @Test
    fun getStartedOpensHomeSettingsAndTheReturnShowsTheFallback() {
        val controller = Robolectric.buildActivity(WelcomeOnBoardingScreen::class.java).setup()
        val activity = controller.get()
        assertTrue(activity.findViewById<TextView>(R.id.title).text.startsWith("Welcome to"))

        activity.findViewById<View>(R.id.btnGetStarted).performClick()
        // Robolectric records started activities instead of launching them; nextStartedActivity
        // takes the next recorded intent from the application shadow.
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Settings.ACTION_HOME_SETTINGS, started.action)

        // Pausing and resuming simulates returning from the settings screen; the fallback layout
        // is expected only after this return.
        controller.pause().resume()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.fragmentContainer).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.onBoardingViewPager).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.btnSkip).visibility)
        // Destroys the activity so its lifecycle is completed within the test.
        controller.destroy()
    }
}
