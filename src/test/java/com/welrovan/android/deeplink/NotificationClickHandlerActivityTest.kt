/*
 * Tests how NotificationClickHandlerActivity routes a deeplink carried in the deeplink_extra extra
 * of a deeplink_action intent. A link whose scheme an activity of this package declares opens
 * inside the app with source "Notification". A web link opens as a plain ACTION_VIEW intent with
 * no package, and a null link starts nothing.
 */
package com.welrovan.android.deeplink

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationClickHandlerActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Only create() runs, so the routing must happen in onCreate; returns the first started
     * intent, or null if none was started.
     */
    private fun open(link: String?): Intent? {
        val intent = Intent("deeplink_action").setClass(app, NotificationClickHandlerActivity::class.java)
            .putExtra("deeplink_extra", link)
        val handler = Robolectric.buildActivity(NotificationClickHandlerActivity::class.java, intent).create().get()
        return shadowOf(handler).nextStartedActivity
    }

    @Test
    fun appLinkStaysInTheAppWhenOneOfItsScreensDeclaresIt() {
        // stands for the news page, which declares homepagenews://minusone
        val newsPage = ComponentName(app, "com.welrovan.android.homepagenews.NewsPage")
        // Registers an activity in the shadow package manager with a VIEW filter for the
        // homepagenews scheme, so a query for that link resolves to this package.
        shadowOf(app.packageManager).addActivityIfNotPresent(newsPage)
        shadowOf(app.packageManager).addIntentFilterForActivity(newsPage, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("homepagenews")
        })

        val started = open("homepagenews://minusone")!!

        assertEquals(app.packageName, started.`package`)
        assertEquals(Uri.parse("homepagenews://minusone"), started.data)
        assertEquals("Notification", started.getStringExtra("source"))
    }

    @Test
    fun webLinkGoesToTheBrowserAndAMissingLinkOpensNothing() {
        val started = open("https://news.example/story/1")!!
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertNull(started.`package`)

        assertNull(open(null))
    }
}
