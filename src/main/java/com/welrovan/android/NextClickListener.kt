/*
 * Handles the Next button by logging an analytics event and finishing the splash screen, leaving
 * closeClicked false so onDestroy treats the exit as not closed.
 */
package com.welrovan.android

import android.view.View

import browserinternal.EventTracker
import com.welrovan.android.model.CustomAnalyticsEvent as TrackedEvent

class NextClickListener(private val splashScreen: WelcomeSplashScreen) : View.OnClickListener {

    override fun onClick(v: View) {
        EventTracker.track(TrackedEvent.Factory.create("w2l_click"))

        splashScreen.finish()
    }

}
