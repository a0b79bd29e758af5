/*
 * Starts the notification click handler with one action and its extras, the way the notification
 * would, and inspects the single intent it starts. The cases are the search box, a popular word, a
 * shortcut deep link, a weather widget click and a generic push link. Every case also requires the
 * handler to finish itself during create.
 */
package ch.android.launcher.util.notification

import android.content.Intent
import android.net.Uri
import ch.android.launcher.search.NewSearchActivity
import com.welrovan.android.util.SharedPreferenceUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PersistentNotificationClickHandlerActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /** Starts the handler as the notification does and returns what it started. */
    private fun click(action: String, extras: Intent.() -> Unit = {}): Intent? {
        // The explicit class targets the handler, and the extras lambda runs on the intent before
        // it is started.
        val intent = Intent(action).setClass(app, PersistentNotificationClickHandlerActivity::class.java).apply(extras)
        // Only create() runs, so the handler has to act and finish within onCreate.
        val handler = Robolectric.buildActivity(PersistentNotificationClickHandlerActivity::class.java, intent).create().get()
        assertTrue(handler.isFinishing)
        // This is null when the handler started nothing; callers apply !!, so such a case fails
        // there.
        return shadowOf(handler).nextStartedActivity
    }

    @Test
    fun searchBoxOpensTheSearchScreenWithTheNotificationSource() {
        val started = click("searchClicked")!!

        assertEquals(NewSearchActivity::class.java.name, started.component!!.className)
        assertEquals("search_notification", started.getStringExtra("source"))
    }

    @Test
    fun popularWordOpensItsSearchUrlAndRecordsTheClick() {
        val started = click("popularSearchClicked") {
            putExtra("popular_search_keyword", "solar eclipse")
            putExtra("popular_search_re_url", "https://search.example/s?src=tray")
            putExtra("popular_search_keyword_index", 1)
        }!!

        assertEquals(Intent.ACTION_VIEW, started.action)
        // The keyword is added as q while the redirect URL keeps its own src parameter.
        assertEquals("solar eclipse", started.data!!.getQueryParameter("q"))
        assertEquals("tray", started.data!!.getQueryParameter("src"))
        // The click is recorded as a non-zero timestamp under popular_search_click_timestamp.
        assertNotEquals(0L, SharedPreferenceUtils.getInstance(app).getLong("popular_search_click_timestamp", 0L))
    }

    @Test
    fun shortcutDeepLinkIsOpenedWithTheNotificationSource() {
        val started = click("deeplink_action") {
            putExtra("deeplink_extra", "homepagenews://minusone/weather")
            putExtra("event_extra", "notif_weather_shortcut")
        }!!

        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(Uri.parse("homepagenews://minusone/weather"), started.data)
        // Deep links are forwarded with source "Notification", unlike the search box, which uses
        // "search_notification".
        assertEquals("Notification", started.getStringExtra("source"))
    }

    @Test
    fun weatherWidgetClickOpensTheNewsPageWithTheWidgetType() {
        val started = click("action_weather_widget_click") { putExtra("widget_type", 2) }!!

        assertEquals(Uri.parse("homepagenews://minusone"), started.data)
        assertEquals(2, started.getIntExtra("widget_type", -1))
    }

    @Test
    fun pushLinkToABrowserPageGoesOutAsAWebSearch() {
        val started = click("action_generic_notif_click") {
            putExtra("notification_id", "7")
            putExtra("notification_uri", "https://news.example/browser/page")
        }!!

        // An https push link goes out as ACTION_WEB_SEARCH, with the URL as its data.
        assertEquals(Intent.ACTION_WEB_SEARCH, started.action)
        assertEquals("https://news.example/browser/page", started.dataString)
    }
}
