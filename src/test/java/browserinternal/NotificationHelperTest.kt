/*
 * Checks, under Robolectric, what the notification helpers post to the shadow NotificationManager.
 * The three cases are a push message on its channel with a title and click intent, an engagement
 * message that replaces the earlier one and carries an action button, and a persistent
 * make-default notification that opens an activity. Each test reads back the posted Notification
 * instead of mocking the helpers.
 */
package browserinternal

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationHelperTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val manager = context.getSystemService(NotificationManager::class.java)

    /**
     * Intents with different actions make distinct PendingIntents even under the same request code
     * 0, so the click and dismiss intents can be told apart in the asserts.
     */
    private fun pendingIntent(action: String) =
        PendingIntent.getBroadcast(context, 0, Intent(action), PendingIntent.FLAG_IMMUTABLE)

    @Test
    fun pushMessageIsPostedOnItsChannel() {
        val click = pendingIntent("click")
        NotificationHelper.getInstance().showNotification(
            NotificationHelper.RECOMMENDATION_CHANNEL_ID, "Title", "Body", null, click, pendingIntent("dismiss"))

        // single() fails unless exactly one notification was posted.
        val posted = shadowOf(manager).allNotifications.single()
        assertEquals(NotificationHelper.RECOMMENDATION_CHANNEL_ID, posted.channelId)
        assertEquals("Title", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals(click, posted.contentIntent)
        // The channel exists with this name only if the helper created it while posting.
        assertEquals("Recommendations", manager.getNotificationChannel(posted.channelId).name)
    }

    @Test
    fun engagementMessageReplacesTheEarlierOneAndOffersItsAction() {
        val click = pendingIntent("click")
        NotificationHelper.showEngagementNotification("Day 1", "msg", "Open", click, pendingIntent("dismiss"))
        NotificationHelper.getInstance().showEngagementNotification("Day 2", "msg", "Try it", click, pendingIntent("dismiss"))

        // One notification left after two calls shows that the static and instance entry points
        // post under the same id, with the second replacing the first.
        val posted = shadowOf(manager).allNotifications.single()
        assertEquals("Day 2", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Try it", posted.actions.single().title.toString())
        assertEquals(click, posted.actions.single().actionIntent)
    }

    @Test
    fun makeDefaultNotificationOpensTheChooserAndStaysWhenPersistent() {
        DefaultLauncherNotifier.showNotification(true)

        val posted = shadowOf(manager).getNotification(DefaultLauncherNotifier.MAKE_DEFAULT_NOTIFICATION_ID)
        // Passing true must set the ongoing flag, so the user cannot swipe the notification away.
        assertTrue(posted.flags and Notification.FLAG_ONGOING_EVENT != 0)
        val click = shadowOf(posted.contentIntent)
        assertTrue(click.isActivity && click.isImmutable)
        assertEquals("com.welrovan.android.BlankActivity", click.savedIntent.component!!.className)
        assertEquals("setDefaultLauncher", click.savedIntent.getStringExtra("action"))
    }
}
