/*
 * Robolectric tests drive PushNotificationService from a raw FCM broadcast through to what it
 * posts or sends. setUp points the app's server URL at a MockWebServer whose dispatcher records
 * each request. It also writes a stored Firebase installation, so the token test's requests are
 * the app's own. deliver broadcasts a RemoteMessage, picks out the messaging-service start intent
 * and runs the service with it. posted and await then poll the shadow NotificationManager while
 * idling the main looper. Each test checks the channel, content and pending intents of what gets
 * posted, the register request for a new token, or a payload that is dropped.
 */
package com.welrovan.android.firebase

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import browserinternal.WebPushManager
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.RemoteMessage
import com.welrovan.android.R
import com.welrovan.android.util.ServerUrl
import com.welrovan.android.util.notifications.PersistentNotificationClickHandlerService
import com.welrovan.android.webpush.NotificationHandlerReceiver
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class PushNotificationServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    private val manager = app.getSystemService(NotificationManager::class.java)
    private val server = MockWebServer()
    private val requests = LinkedBlockingQueue<RecordedRequest>()

    @Before
    fun setUp() {
        // Each request is queued before it is answered. The lookup path gets a JSON body whose
        // request field is the ip the token test expects in the register body; any other path gets
        // an empty 200.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests.add(request)
                return if (request.path!!.startsWith("/www.geoplugin.net/")) MockResponse().setBody("""{"geoplugin_request":"203.0.113.7"}""")
                else MockResponse()
            }
        }
        server.start()
        // The app reads its base URL from this property, so its calls reach the mock server with
        // the original host as the first path segment, as the asserted paths show.
        System.setProperty(ServerUrl.PROPERTY, server.url("/").toString())
        // this device's Firebase installation, already registered, so Firebase has nothing to fetch
        val key = FirebaseApp.getInstance().persistenceKey
        // The file name carries the default app's persistence key. The token is stamped with the
        // current time and lasts 86400 seconds, so it stays valid for a day after the test starts.
        File(app.filesDir, "PersistedInstallation.$key.json").writeText(JSONObject(mapOf(
            "Fid" to "fid-local-device", "Status" to 3, "AuthToken" to "auth", "RefreshToken" to "refresh",
            "TokenCreationEpochInSecs" to System.currentTimeMillis() / 1000, "ExpiresInSecs" to 86400
        )).toString())
    }

    @After
    fun tearDown() {
        System.clearProperty(ServerUrl.PROPERTY)
        server.shutdown()
    }

    /**
     * Polls get() until it gives a non-null value, running pending main-looper work before each
     * try and sleeping 50 ms between tries. With the default 10 seconds that is about 200 tries
     * before the AssertionError.
     */
    private fun <T> await(seconds: Long = 10, get: () -> T?): T {
        val end = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            get()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }

    /** Delivers a high-priority message as FCM does: its receiver queues the message and starts the service. */
    private fun deliver(data: Map<String, String>) {
        shadowOf(app).grantPermissions("com.google.android.c2dm.permission.SEND")
        val message = RemoteMessage.Builder("sender@fcm.googleapis.com").setMessageId(UUID.randomUUID().toString()).setData(data).build()
        app.sendBroadcast(message.toIntent().setAction("com.google.android.c2dm.intent.RECEIVE").addFlags(Intent.FLAG_RECEIVER_FOREGROUND))
        // Drains the started-service queue, dropping other services, until the messaging-event
        // intent appears; await retries while the queue is still empty.
        val start = await { generateSequence { shadowOf(app).nextStartedService }.firstOrNull { it.action == "com.google.firebase.MESSAGING_EVENT" } }
        // Running startCommand with that intent makes the service handle the queued message as it
        // would after a real start.
        Robolectric.buildService(PushNotificationService::class.java, start).create().startCommand(0, 1)
    }

    private fun posted(id: Int): Notification = await { shadowOf(manager).getNotification(id) }

    @Test
    fun webPushMessagePostsANotificationWhoseTapGoesToTheWebPushHandler() {
        // The payload's id field becomes the notification id, which is why the test looks for
        // notification 77.
        deliver(mapOf(
            "source" to "webpush", "id" to "77", "title" to "Deals", "message" to "Half price today",
            "redirectTo" to "https://shop.example/deals", "postBackData" to "pb-77",
            "widgets" to """[{"type":"share","title":"Share","redirectTo":"https://shop.example/share"}]"""
        ))

        val notification = posted(77)
        assertEquals(WebPushManager.CHANNEL_ID, notification.channelId)
        assertEquals("Deals", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        // A tap is an immutable broadcast to the web push receiver, with the redirect as data and
        // the post-back value as an extra.
        val tap = shadowOf(notification.contentIntent)
        assertTrue(tap.isBroadcast && tap.isImmutable)
        assertEquals(NotificationHandlerReceiver::class.java.name, tap.savedIntent.component!!.className)
        assertEquals(WebPushManager.ACTION_CLICK, tap.savedIntent.action)
        assertEquals(Uri.parse("https://shop.example/deals"), tap.savedIntent.data)
        assertEquals("pb-77", tap.savedIntent.getStringExtra("post_back_data"))
        // The one widget in the JSON array becomes the only action button, and its type travels as
        // the button_type extra.
        val button = shadowOf(notification.actions.single().actionIntent).savedIntent
        assertEquals(WebPushManager.ACTION_BUTTON_CLICK, button.action)
        assertEquals("share", button.getStringExtra("button_type"))
    }

    @Test
    fun weatherAlertsArePostedAsAGroupOnceTheyStopArriving() {
        deliver(mapOf(
            "source" to "android_app_weather_alert", "title" to "Storm warning", "body" to "Winds up to 90 km/h",
            "uri" to "https://weather.example/alert/1", "location" to "Springfield"
        ))

        // Alerts are posted under the absolute hash code of the location, so each location gets
        // its own notification.
        val alert = posted(Math.abs("Springfield".hashCode()))
        assertEquals("weather_alert_channel", alert.channelId)
        assertEquals("generic_notification_group", alert.group)
        // The custom layout is inflated into a throwaway FrameLayout to read its title, which
        // joins the alert title and the location with " in ".
        val view = alert.contentView.apply(app, FrameLayout(app))
        assertEquals("Storm warning in Springfield", view.findViewById<TextView>(R.id.weather_live_alert_title).text.toString())
        // Besides the alert itself, a group summary is posted under the fixed id asserted here.
        assertTrue(posted(340022).flags and Notification.FLAG_GROUP_SUMMARY != 0)
        val tap = shadowOf(alert.contentIntent).savedIntent
        // The click action ends with the location name, which keeps the pending intents of
        // different locations apart.
        assertEquals("action_live_alert_notif_clickSpringfield", tap.action)
        assertEquals("https://weather.example/alert/1", tap.getStringExtra("notification_uri"))
    }

    @Test
    fun genericMessageGoesOnTheChannelItsNameContainsAndTapsReachTheClickHandler() {
        deliver(mapOf(
            "title" to "Top story", "description" to "Read it first", "channel" to "recommendations_daily",
            "notification_id" to "n-9", "uri" to "https://news.example/top"
        ))

        // A generic message has no numeric id the test can predict, so it takes the first posted
        // notification.
        val notification = await { shadowOf(manager).allNotifications.firstOrNull() }
        assertEquals("recommendation_notification_channel", notification.channelId)
        val tap = shadowOf(notification.contentIntent)
        assertTrue(tap.isService && tap.isImmutable)
        assertEquals(PersistentNotificationClickHandlerService::class.java.name, tap.savedIntent.component!!.className)
        assertEquals("action_generic_notif_click", tap.savedIntent.action)
        assertEquals("https://news.example/top", tap.savedIntent.getStringExtra("notification_uri"))
        assertEquals("action_generic_notif_dismiss", shadowOf(notification.deleteIntent).savedIntent.action)

        // This second message has no channel field. Mapping each title to its own tap URI shows
        // that the two notifications keep separate extras.
        deliver(mapOf("title" to "Second story", "description" to "Read it next", "notification_id" to "n-10", "uri" to "https://news.example/next"))
        val taps = await { shadowOf(manager).allNotifications.takeIf { it.size == 2 } }.associate {
            it.extras.getCharSequence(Notification.EXTRA_TITLE).toString() to shadowOf(it.contentIntent).savedIntent.getStringExtra("notification_uri")
        }
        assertEquals(mapOf("Top story" to "https://news.example/top", "Second story" to "https://news.example/next"), taps)
    }

    @Test
    fun newTokenIsRegisteredWithTheWebPushServer() {
        val service = Robolectric.buildService(PushNotificationService::class.java).create().get()
        // FCM calls it on the service's own thread
        Executors.newSingleThreadExecutor().submit { service.onNewToken("token-1") }.get(30, TimeUnit.SECONDS)

        // Each poll waits up to 10 seconds. A null poll ends the sequence, and first then throws
        // if no register request has arrived.
        val register = generateSequence { requests.poll(10, TimeUnit.SECONDS) }
            .first { it.path == "/webpush.example/register" }
        val body = register.body.readUtf8()
        assertTrue(body, body.contains("\"fcmToken\":\"token-1\"") && body.contains("\"ip\":\"203.0.113.7\""))
    }

    @Test
    fun webPushPayloadWithoutTitleIsDropped() {
        // Calls handleMessage directly: a webpush payload without a title returns false and posts
        // nothing, even though its widgets string is not valid JSON.
        assertFalse(WebPushManager().handleMessage(mapOf("source" to "webpush", "id" to "5", "message" to "no title", "widgets" to "{broken")))
        assertTrue(shadowOf(manager).allNotifications.isEmpty())
    }
}
