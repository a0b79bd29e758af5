/*
 * Starts PersistentNotificationClickHandlerService with a prepared intent through Robolectric's
 * service controller, and checks where each notification action leads. A generic push tap is
 * forwarded to the click-handler activity with its action and extras intact. A second engagement
 * tap opens the launcher activity and removes the engagement notification posted just before.
 */
package com.welrovan.android.util.notifications

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import browserinternal.NotificationHelper
import ch.android.launcher.util.notification.PersistentNotificationClickHandlerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PersistentNotificationClickHandlerServiceTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Calls onCreate, then onStartCommand with no flags and start id 1, handing over the given
     * intent.
     */
    private fun start(intent: Intent) =
        Robolectric.buildService(PersistentNotificationClickHandlerService::class.java, intent).create().startCommand(0, 1)

    @Test
    fun pushTapIsForwardedWithItsExtrasToTheClickHandlerScreen() {
        start(Intent("action_generic_notif_click").putExtra("notification_uri", "https://news.example/top").putExtra("notification_id", "n-9"))

        val started = shadowOf(app).nextStartedActivity
        assertEquals(PersistentNotificationClickHandlerActivity::class.java.name, started.component!!.className)
        assertEquals("action_generic_notif_click", started.action)
        assertEquals("https://news.example/top", started.getStringExtra("notification_uri"))
    }

    @Test
    fun engagementTapOpensTheLauncherAndClearsTheNotification() {
        // This PendingIntent only fills the two intent parameters of showEngagementNotification,
        // so that a real engagement notification exists to be cleared.
        val pi = PendingIntent.getService(app, 0, Intent(app, PersistentNotificationClickHandlerService::class.java), PendingIntent.FLAG_IMMUTABLE)
        NotificationHelper.getInstance().showEngagementNotification("Evening", "msg", "Open", pi, pi)

        start(Intent("action_engagment_second_notif_click").putExtra("for_day", 3).putExtra("title", "Evening"))

        // The started component must be the launcher activity named here.
        assertEquals("ch.android.launcher.LawnchairLauncher", shadowOf(app).nextStartedActivity.component!!.className)
        val manager = app.getSystemService(NotificationManager::class.java)
        // The notification is looked up by the helper's fixed engagement id, so null shows that
        // the tap cancelled it.
        assertNull(shadowOf(manager).getNotification(NotificationHelper.ENGAGEMENT_NOTIFICATION_ID))
    }
}
