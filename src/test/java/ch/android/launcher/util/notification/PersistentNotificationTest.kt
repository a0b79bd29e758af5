package ch.android.launcher.util.notification

import android.app.KeyguardManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import com.android.launcher3.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PersistentNotificationTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun postedBigView(): View {
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val posted = shadowOf(manager).getNotification(1011)
        return posted.bigContentView.apply(app, FrameLayout(app))
    }

    @Test
    fun searchBoxOpensTheClickHandlerWithSearchClicked() {
        NotificationUtils.update(NotificationUtils.createNotification())

        postedBigView().findViewById<View>(R.id.notification_search_box).performClick()

        val started = shadowOf(app).nextStartedActivity
        assertEquals("searchClicked", started.action)
        assertEquals(
            "ch.android.launcher.util.notification.PersistentNotificationClickHandlerActivity",
            started.component!!.className
        )
    }

    @Test
    fun screenLockHidesPopularSearchCardAndUnlockShowsIt() {
        NotificationUtils.update(NotificationUtils.createNotification())
        val keyguard = shadowOf(app.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager)

        keyguard.setinRestrictedInputMode(false)
        app.sendBroadcast(Intent(Intent.ACTION_USER_PRESENT))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, postedBigView().findViewById<View>(R.id.popular_search_card).visibility)

        keyguard.setinRestrictedInputMode(true)
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(View.GONE, postedBigView().findViewById<View>(R.id.popular_search_card).visibility)
    }
}
