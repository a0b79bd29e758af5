/*
 * Tests the persistent notification that NotificationUtils builds and posts, by inflating its big
 * content view as posted and clicking inside it. Clicks fire the view's pending intents, which the
 * application shadow records as started activities. Tests check that these intents target the
 * click handler with the right action and extras. Other tests cover the popular-search card hiding
 * on screen lock and returning on unlock, posting when the home screen starts, stored hot words
 * filling the word slots, and the default shortcuts.
 */
package ch.android.launcher.util.notification

import android.app.KeyguardManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.work.testing.WorkManagerTestInitHelper
import ch.android.launcher.LawnchairLauncher
import com.android.hotwords.sdk.Hotword
import com.welrovan.android.hotwords.HotwordsStore
import com.android.launcher3.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PersistentNotificationTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Reads the notification posted under id 1011 and applies its big RemoteViews into a fresh
     * FrameLayout. Each call therefore reflects the latest update rather than an earlier inflated
     * copy.
     */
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

        // The keyguard state is set before each broadcast, and idling the main looper lets the
        // receiver run and repost the notification.
        keyguard.setinRestrictedInputMode(false)
        app.sendBroadcast(Intent(Intent.ACTION_USER_PRESENT))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, postedBigView().findViewById<View>(R.id.popular_search_card).visibility)

        keyguard.setinRestrictedInputMode(true)
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(View.GONE, postedBigView().findViewById<View>(R.id.popular_search_card).visibility)
    }

    @Test
    fun startingTheHomeScreenPostsTheNotification() {
        // The launcher needs WorkManager initialised in tests before it can start.
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        Robolectric.buildActivity(LawnchairLauncher::class.java).setup()

        // posted from a background dispatcher
        val deadline = System.currentTimeMillis() + 10_000
        while (shadowOf(manager).getNotification(1011) == null && System.currentTimeMillis() < deadline) {
            shadowOf(android.os.Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertNotNull(shadowOf(manager).getNotification(1011))
    }

    @Test
    fun storedHotWordsAreTheTappablePopularSearches() {
        // Only two hot words are saved, so the third slot must be hidden.
        HotwordsStore.getInstance().saveHotwords(arrayListOf(
            Hotword("solar eclipse", "tag-1", "https://search.example/s"),
            Hotword("world cup", "tag-1", "https://search.example/s"),
        ))
        NotificationUtils.update(NotificationUtils.createNotification())

        val second = postedBigView().findViewById<TextView>(R.id.popular_search_word_2)
        assertEquals("world cup", second.text.toString())
        assertEquals(View.GONE, postedBigView().findViewById<View>(R.id.popular_search_word_3).visibility)
        second.performClick()

        val started = shadowOf(app).nextStartedActivity
        assertEquals("popularSearchClicked", started.action)
        assertEquals("world cup", started.getStringExtra("popular_search_keyword"))
        // The index is zero-based, so the second word carries 1.
        assertEquals(1, started.getIntExtra("popular_search_keyword_index", -1))
        assertEquals("https://search.example/s", started.getStringExtra("popular_search_re_url"))
    }

    @Test
    fun defaultConfigShortcutsShowAndOpenTheirDeeplink() {
        // No hot words or config are set here, so the shortcut labels and deep link come from the
        // defaults.
        NotificationUtils.update(NotificationUtils.createNotification())

        val view = postedBigView()
        assertEquals("News", view.findViewById<TextView>(R.id.notification_shortcut_text_1).text.toString())
        assertEquals("Tech", view.findViewById<TextView>(R.id.notification_shortcut_text_3).text.toString())
        view.findViewById<View>(R.id.notification_shortcut_1).performClick()

        val started = shadowOf(app).nextStartedActivity
        assertEquals("deeplink_action", started.action)
        assertEquals("homepagenews://minusone", started.getStringExtra("deeplink_extra"))
    }
}
