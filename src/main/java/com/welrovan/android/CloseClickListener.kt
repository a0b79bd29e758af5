/*
 * Handles a tap on the splash screen's close icon: it sets the close flag, logs an analytics event
 * and finishes the screen.
 */
package com.welrovan.android

import android.view.View

import browserinternal.EventTracker
import com.welrovan.android.model.CustomAnalyticsEvent as TrackedEvent

class CloseClickListener(private val splashScreen: WelcomeSplashScreen) : View.OnClickListener {

    override fun onClick(v: View) {
        // This is set before finish() so that onDestroy sees the close and passes false to
        // completeOnboarding.
        splashScreen.closeClicked.set(true)

        EventTracker.track(TrackedEvent.Factory.create("w2l_close_click"))

        splashScreen.finish()
    }

}
