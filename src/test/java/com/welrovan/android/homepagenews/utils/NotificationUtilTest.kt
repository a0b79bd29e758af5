/*
 * Verifies NotificationUtil's re-engagement notification: it is posted under id 101612 with a
 * content intent that reopens the calling activity's class with action_prompt_chooser, and after
 * dismissNotification a second post leaves no notification, so it is posted at most once.
 */
package com.welrovan.android.homepagenews.utils

import android.app.Activity
import android.app.NotificationManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationUtilTest {

    @Test
    fun reengagementNotificationPromptsTheCallingScreenAndIsPostedOnce() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val manager = shadowOf(activity.getSystemService(NotificationManager::class.java))

        NotificationUtil.postUserReengagmentNotification(activity)
        // The PendingIntent shadow exposes the Intent it was built from, which the real class does
        // not reveal.
        val tap = shadowOf(manager.getNotification(101612).contentIntent).savedIntent
        assertEquals("action_prompt_chooser", tap.action)
        assertEquals(Activity::class.java.name, tap.component!!.className)

        NotificationUtil.dismissNotification(activity, 101612)
        // This second call, made after dismissal, must not post the notification again.
        NotificationUtil.postUserReengagmentNotification(activity)
        assertNull(manager.getNotification(101612))
    }
}
