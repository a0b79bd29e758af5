/*
 * Runs the two engagement workers directly against a MockWebServer. The server answers mapped
 * weather and geo paths from /weather fixture files and gives an empty 200 reply to everything
 * else, including the analytics events the tests look for. Each test sets
 * launcher_first_active_date to place the run on a day since first activation: a second ago is day
 * 0, one day and a second ago is day 1, five days ago is past the last evening day. Notifications
 * are read from Robolectric's shadow NotificationManager, and clicks and dismissals are replayed
 * by starting PersistentNotificationClickHandlerService by hand.
 */
package com.welrovan.android.worker.engagement

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.ResolveInfo
import android.preference.PreferenceManager
import androidx.work.Configuration
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import com.welrovan.android.util.ServerUrl
import com.welrovan.android.util.notifications.PersistentNotificationClickHandlerService
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class EngagementWorkersTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)
    /**
     * A getter, so each read lists the notifications posted so far rather than a snapshot from
     * construction.
     */
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private val day = 24L * 60 * 60 * 1000
    /**
     * Maps an encoded request path to a fixture file under /weather. It is empty unless a test
     * fills it, and then every request gets an empty 200 reply.
     */
    private var weather = mapOf<String, String>()

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            // Only the path is looked up, so query parameters such as coordinates do not change
            // which fixture is served; a mapped but missing fixture fails on the !! inside the
            // server thread.
            override fun dispatch(request: RecordedRequest) =
                weather[request.requestUrl!!.encodedPath]?.let { MockResponse().setBody(javaClass.getResource("/weather/$it")!!.readText()) }
                    ?: MockResponse()
        }
        server.start()
        System.setProperty(ServerUrl.PROPERTY, server.url("/").toString())
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        // Another package takes the home intent with priority 100, so every test runs with that
        // app answering home.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), ResolveInfo().apply {
            priority = 100
            activityInfo = ActivityInfo().apply {
                packageName = "com.other.home"
                name = "com.other.home.Home"
                applicationInfo = ApplicationInfo().apply { packageName = "com.other.home" }
            }
        })
    }

    @After
    fun tearDown() {
        System.clearProperty(ServerUrl.PROPERTY)
        server.shutdown()
    }

    /**
     * reified lets the test builder create any CoroutineWorker subtype from the type argument
     * alone.
     */
    private inline fun <reified W : CoroutineWorker> run(): ListenableWorker.Result =
        runBlocking { TestListenableWorkerBuilder<W>(app).build().doWork() }

    // events other tests left in the shared event store may arrive too: match the day as well
    private fun event(name: String, forDay: String): RecordedRequest? =
        generateSequence { server.takeRequest(3, TimeUnit.SECONDS) }
            .firstOrNull { it.requestUrl!!.encodedPath == "/analytics.example/$name" && it.requestUrl!!.queryParameter("for_day") == forDay }

    @Test
    fun firstDayMorningMessageShowsTheCurrentWeather() {
        // With geo and current weather served, the title is expected to be built from those two
        // fixtures.
        weather = mapOf("/geo.example/geo" to "geo.json", "/weather.example/data/2.5/weather" to "current.json")
        // One second ago falls inside the first day, which the morning event below reports as
        // for_day 0.
        prefs.edit().putLong("launcher_first_active_date", System.currentTimeMillis() - 1000).apply()

        assertEquals(ListenableWorker.Result.success(), run<FirstUserEngagementWorker>())

        val shown = notifications.single()
        assertEquals("69°F Berlin", shown.extras.getString("android.title"))
        // Analytics events are read as requests to /analytics.example/<event name>, matched by the
        // for_day query parameter.
        assertNotNull(event("morning_eng_notif_shown", "0"))
    }

    @Test
    fun weatherTitleWithoutWeatherIsRetried() {
        // No weather paths are mapped, so geo and weather get empty bodies; the worker is expected
        // to retry and post nothing.
        prefs.edit().putLong("launcher_first_active_date", System.currentTimeMillis() - 1000).apply()

        assertEquals(ListenableWorker.Result.retry(), run<FirstUserEngagementWorker>())
        assertTrue(notifications.isEmpty())
    }

    @Test
    fun eveningMessageClickIsLoggedWithItsDayAndOpensTheLauncher() {
        // One day and one second ago places the run on day 1.
        prefs.edit().putLong("launcher_first_active_date", System.currentTimeMillis() - day - 1000).apply()

        assertEquals(ListenableWorker.Result.success(), run<SecondUserEngagementWorker>())

        val shown = notifications.single()
        assertEquals("Stay up to date", shown.extras.getString("android.title"))
        // The shadow exposes the intent the notification's PendingIntent would send, without a
        // real tap.
        val click = shadowOf(shown.contentIntent).savedIntent
        assertEquals("1", click.getStringExtra("for_day"))
        // Starting the service with that intent replays the click, which should both log the click
        // event for day 1 and open the launcher activity.
        Robolectric.buildService(PersistentNotificationClickHandlerService::class.java, click).create().startCommand(0, 1)
        assertNotNull(event("evening_eng_notif_click", "1"))
        assertEquals("ch.android.launcher.LawnchairLauncher", shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun eveningMessagesStopAfterTheLastConfiguredDay() {
        // Five days ago is past the last day that has an evening message, so success with no
        // notification is expected.
        prefs.edit().putLong("launcher_first_active_date", System.currentTimeMillis() - 5 * day).apply()

        assertEquals(ListenableWorker.Result.success(), run<SecondUserEngagementWorker>())
        assertTrue(notifications.isEmpty())
    }

    @Test
    fun otherNotificationActionsGoToTheClickHandlerActivity() {
        // A dismiss action, unlike the evening click, is expected to be handed on to the
        // click-handler activity with its extras kept.
        val dismiss = Intent(app, PersistentNotificationClickHandlerService::class.java).setAction("action_generic_notif_dismiss")
            .putExtra("notification_id", "7")
        Robolectric.buildService(PersistentNotificationClickHandlerService::class.java, dismiss).create().startCommand(0, 1)

        val forwarded = shadowOf(app).nextStartedActivity
        assertNotNull(forwarded)
        assertEquals("ch.android.launcher.util.notification.PersistentNotificationClickHandlerActivity", forwarded.component!!.className)
        assertEquals("7", forwarded.getStringExtra("notification_id"))
    }
}
