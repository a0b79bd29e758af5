/*
 * Walks OnBoardingScreen through its fragment steps under Robolectric. Each test launches it with
 * an OnboardingExtraData extra, and the controller is recorded so tearDown destroys every activity
 * started. step finds the fragment currently in onboardingContainer, and click presses a view
 * inside it and idles the main looper so the resulting fragment change runs. The chooser state
 * lives in the activity's viewModel and is also saved under Onboarding_state_pref; pause and
 * resume simulate returning from the system home chooser, which moves the flow from the first
 * chooser to the fallback and from the second chooser to finishing.
 */
package com.welrovan.android.onboarding

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.preference.PreferenceManager
import androidx.viewpager2.widget.ViewPager2
import com.android.launcher3.R
import model.OnboardingExtraData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import state.ChooserState

@RunWith(RobolectricTestRunner::class)
class OnBoardingScreenTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use fetches the default preferences of the current application instead of
     * holding one instance.
     */
    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
    private val intent = Intent(app, OnBoardingScreen::class.java).putExtra("onboarding_extra_data", OnboardingExtraData("test"))

    private val controllers = mutableListOf<ActivityController<OnBoardingScreen>>()

    private fun start() = Robolectric.buildActivity(OnBoardingScreen::class.java, intent).setup().also { controllers += it }

    @After
    fun tearDown() = controllers.forEach { it.destroy() }

    private fun OnBoardingScreen.step() = supportFragmentManager.findFragmentById(R.id.onboardingContainer)

    private fun OnBoardingScreen.click(id: Int) {
        step()!!.requireView().findViewById<View>(id).performClick()
        // Idling lets posted work, such as fragment replacements, run before the next assertion.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun stepsLeadThroughTheChooserTwiceThenFinish() {
        val controller = start()
        val screen = controller.get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.step() is GetStartedFragment)
        // The get-started carousel must have three pages.
        assertEquals(3, screen.step()!!.requireView().findViewById<ViewPager2>(R.id.vpCarousal).adapter!!.itemCount)

        screen.click(R.id.btnGetStarted)
        assertTrue(screen.step() is AskSetDefaultFragment)

        screen.click(R.id.btnSetDefault)
        assertEquals(ChooserState.CHOOSER_FIRST_TIME, screen.viewModel!!.stateLiveData.value)
        assertEquals("CHOOSER_FIRST_TIME", prefs.getString("Onboarding_state_pref", null))
        // The chooser is launched as an intent with the home category, which the activity shadow
        // records.
        assertTrue(shadowOf(screen).nextStartedActivity.hasCategory(Intent.CATEGORY_HOME))

        // Back from the chooser without choosing "always".
        controller.pause().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.step() is FallbackFragment)
        val features = screen.step()!!.requireView().findViewById<LinearLayout>(R.id.featureList)
        // Each row of featureList must show the matching string from onboarding_fallback_features,
        // in the same order.
        assertEquals(screen.resources.getStringArray(R.array.onboarding_fallback_features).toList(),
            (0 until features.childCount).map { features.getChildAt(it).findViewById<TextView>(R.id.tvFeature).text.toString() })

        screen.click(R.id.btnSetDefault)
        assertEquals(ChooserState.CHOOSER_SECOND_TIME, screen.viewModel!!.stateLiveData.value)
        controller.pause().resume()
        // Returning from the second chooser without a default still finishes onboarding.
        assertTrue(screen.isFinishing)
    }

    @Test
    fun choosingAlwaysEndsOnboardingWithItsResult() {
        // With current_launcher_mode already set to always before launch, the screen must finish
        // at once with result code 6514.
        prefs.edit().putString("current_launcher_mode", "always").apply()
        val screen = start().get()

        assertTrue(screen.isFinishing)
        assertEquals(6514, shadowOf(screen).resultCode)
    }

    @Test
    fun skipOnTheFallbackEndsOnboarding() {
        val controller = start()
        val screen = controller.get()
        // Sets the fallback state directly through the view model instead of clicking through the
        // earlier steps; the idle that follows lets the resulting UI change run.
        screen.viewModel!!.setState(ChooserState.FALLBACK)
        shadowOf(Looper.getMainLooper()).idle()

        screen.click(R.id.tvSkip)
        assertTrue(screen.isFinishing)
        assertEquals(6516, shadowOf(screen).resultCode)
    }
}
