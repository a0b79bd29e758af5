/*
 * Checks that the launcher's introduction screen starts SidebarIntroActivity, that the intro shows
 * a bitmap as wide as the sidebar's thumbnail view, and that it shows the text from the remote
 * config default. It then checks that a tap finishes the intro and posts exactly one
 * SidebarIntroClosedEvent. The test registers itself on the default EventBus after the launcher is
 * built and before the intro is, so closed counts only events from the intro's lifetime. It
 * unregisters before the final count check.
 */
package com.welrovan.android

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import browserinternal.SidebarIntroClosedEvent
import ch.android.launcher.LawnchairLauncher
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SidebarIntroActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private var closed = 0

    @Subscribe
    fun onClosed(event: SidebarIntroClosedEvent) {
        closed++
    }

    @Test
    fun introDrawsTheSidebarThumbnailAndClosesOnTap() {
        // A synchronous executor makes any WorkManager job the launcher enqueues run inline, so
        // launcher setup needs no background threads.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("sidebar_intro_text" to "Swipe right for news"))
        val home = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).setClassName(app, LawnchairLauncher::class.java.name)
        val launcher = Robolectric.buildActivity(LawnchairLauncher::class.java, home).setup().get()

        launcher.showIntroductionScreen()
        // Drains the launcher's queue of started activities until the intro's intent appears; if
        // the queue empties first, first throws and the test fails.
        val intent = generateSequence { shadowOf(launcher).nextStartedActivity }
            .first { it.component?.className == SidebarIntroActivity::class.java.name }
        EventBus.getDefault().register(this)
        val controller = Robolectric.buildActivity(SidebarIntroActivity::class.java, intent).setup()
        val intro = controller.get()
        val icon = intro.findViewById<ImageView>(R.id.ivIcon).drawable as BitmapDrawable
        assertEquals(launcher.sidebar.thumbnailView.width, icon.bitmap.width)
        assertEquals("Swipe right for news", intro.findViewById<TextView>(R.id.tvContent).text.toString())

        intro.findViewById<android.view.View>(R.id.clParent).performClick()
        assertTrue(intro.isFinishing)
        controller.pause().stop().destroy()
        // Runs whatever was posted to the main looper during finish and teardown, so an event
        // posted there is delivered before the test unregisters and reads closed.
        shadowOf(Looper.getMainLooper()).idle()
        EventBus.getDefault().unregister(this)
        assertEquals(1, closed)
    }
}
