/*
 * Exercises two splash view variants under Robolectric: each is built directly with the
 * application context, a callback collecting the integers it reports is attached, and the view is
 * then driven either by clicking its next button or by advancing the main looper's clock, after
 * which the variant label, the progress bar and the reported values are checked.
 */
package com.welrovan.android.homepagenews.ui.splash

import android.os.Looper
import android.view.View
import com.android.launcher3.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashViewsTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun defaultSplashNextButtonEndsTheSplash() {
        val splash = SplashDefaultView(context, null)
        val results = mutableListOf<Int>()
        splash.setCallback { results += it }

        splash.view.findViewById<View>(R.id.nextBtn).performClick()

        assertEquals("Variant-default", splash.variant)
        assertEquals(listOf(6514), results)
    }

    @Test
    fun variant1SplashFillsItsBarAndEndsAfterOneSecond() {
        val splash = SplashVariant1View(context, null)
        val results = mutableListOf<Int>()
        splash.setCallback { results += it }

        // Advances the main looper's clock by 1100 ms, so tasks posted up to 1.1 s ahead run and
        // the bar updates and final callback happen before the assertions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))

        assertEquals(100, splash.binding.progressBar.progress)
        // Only the last reported value is checked, so any earlier callback calls do not fail the
        // test.
        assertEquals(6514, results.last())
    }
}
