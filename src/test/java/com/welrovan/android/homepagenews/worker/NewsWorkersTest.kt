/*
 * Runs the app's news workers in-process under Robolectric against a MockWebServer, checking what
 * each one stores in shared preferences, which notification it posts and what work it schedules.
 * Responses are looked up by request path in the answers map, with 404 for any path not in it, and
 * the server URL reaches the app through the ServerUrl system property. WorkManager is initialised
 * with a synchronous executor so enqueued work is recorded at once, and a fixed unique_user_id is
 * stored so requests carry a known visit id. The run helper starts a worker directly and pumps the
 * main looper until its future completes.
 */
package com.welrovan.android.homepagenews.worker

import android.app.Notification
import android.app.NotificationManager
import android.graphics.Bitmap
import android.os.Looper
import android.preference.PreferenceManager
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.welrovan.android.util.ServerUrl
import newsutil.NewsFeedItem
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.ByteArrayOutputStream

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NewsWorkersTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)
    private val server = MockWebServer()
    /**
     * Maps an encoded request path to its canned response; each test fills it before running a
     * worker.
     */
    private val answers = mutableMapOf<String, MockResponse>()
    /**
     * A getter, so each access fetches the current NotificationManager shadow instead of caching
     * one.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    private val feedsJson = (1..5).joinToString(",", """{"feeds":[""", "]}") {
        """{"aid":$it,"t":"Title $it","desc":"Text $it","u":"https://site.example/$it"}"""
    }

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                answers[request.requestUrl!!.encodedPath] ?: MockResponse().setResponseCode(404)
        }
        server.start()
        System.setProperty(ServerUrl.PROPERTY, server.url("/").toString())
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        // commit writes synchronously, unlike apply, so the visit id is present before any worker
        // reads it.
        prefs.edit().putString("unique_user_id", "visitor-1").commit()
    }

    @After
    fun tearDown() {
        // Restores the remote-config flag that two tests switch off, so it is true again for the
        // next test in the same process.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("enable_news_daily_notification" to true))
        System.clearProperty(ServerUrl.PROPERTY)
        server.shutdown()
    }

    /**
     * reified lets the builder receive the worker class without an explicit Class argument.
     */
    private inline fun <reified W : ListenableWorker> run(): ListenableWorker.Result {
        val future = TestListenableWorkerBuilder<W>(app).build().startWork()
        // image loads deliver on the main thread
        while (!future.isDone) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // The future is done by now, so get returns at once and rethrows any failure from the
        // worker.
        return future.get()
    }

    /**
     * Drains recorded requests, waiting zero seconds each, until one whose path ends in
     * /hapi/news; running out yields null, which ends the sequence and makes first throw.
     */
    private fun newsRequest() = generateSequence { server.takeRequest(0, java.util.concurrent.TimeUnit.SECONDS) }
        .first { it.requestUrl!!.encodedPath.endsWith("/hapi/news") }.requestUrl!!

    @Test
    fun dailyInAppMessageWorkerStoresTheFirstFourTopNews() {
        answers["/news-api.example/hapi/news"] = MockResponse().setBody(feedsJson)

        assertEquals(ListenableWorker.Result.success(), run<DailyInAppMessageWorker>())

        // The stored value is a JSON array read back by each item's t field; of the five served
        // feeds only the first four must remain.
        val stored = Gson().fromJson(prefs.getString("daily_in_app_message_news_feeds", null), JsonArray::class.java)
        assertEquals(listOf("Title 1", "Title 2", "Title 3", "Title 4"), stored.map { it.asJsonObject["t"].asString })
        assertTrue(prefs.getBoolean("is_daily_in_app_message_news_updated", false))
        val url = newsRequest()
        assertEquals("visitor-1", url.queryParameter("visitid"))
        assertEquals("topnews", url.queryParameter("sec"))
    }

    @Test
    fun dailyInAppMessageWorkerStoresNothingOnServerError() {
        answers["/news-api.example/hapi/news"] = MockResponse().setResponseCode(500)

        // A 500 still ends in success, so the worker does not ask for a retry; only the absence of
        // stored data shows how the error was handled.
        assertEquals(ListenableWorker.Result.success(), run<DailyInAppMessageWorker>())

        assertNull(prefs.getString("daily_in_app_message_news_feeds", null))
        assertFalse(prefs.getBoolean("is_daily_in_app_message_news_updated", false))
    }

    @Test
    fun newsAlertWorkerPostsTheArticleWithADeepLinkToTheNewsPage() {
        answers["/news-api.example/hapi/news"] = MockResponse().setBody(
            """{"feeds":[{"aid":9,"t":"Only story","desc":"Its text","u":"https://site.example/9"}]}""")

        run<NewsAlertWorker>()

        val notification = notifications.getNotification(1013)
        assertEquals("news_notification_channel", notification.channelId)
        assertEquals("Only story", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        val click = shadowOf(notification.contentIntent)
        // isImmutable checks that the PendingIntent was created with FLAG_IMMUTABLE.
        assertTrue(click.isActivity && click.isImmutable)
        // The deep link opens the news page, and the article URL travels separately in the
        // target_url extra.
        assertEquals("homepagenews://minusone", click.savedIntent.dataString)
        assertEquals("https://site.example/9", click.savedIntent.getStringExtra("target_url"))
    }

    @Test
    fun newsAlertWorkerDoesNothingWithItsFlagOff() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("enable_news_daily_notification" to false))
        answers["/news-api.example/hapi/news"] = MockResponse().setBody(feedsJson)

        assertEquals(ListenableWorker.Result.success(), run<NewsAlertWorker>())

        // A request count of zero shows the flag is checked before any network call is made.
        assertEquals(0, server.requestCount)
        assertTrue(notifications.allNotifications.isEmpty())
    }

    @Test
    fun recommendedNewsAlertWorkerPostsWithTheImageAndSchedulesTomorrow() {
        // Encodes an 8 by 8 blank bitmap as a PNG to serve as the image that the feed's imgr field
        // points to.
        val png = ByteArrayOutputStream().also {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        answers["/img.example/r.png"] = MockResponse().setBody(Buffer().write(png.toByteArray()))
        answers["/feed-service.example/hapi/recommended"] = MockResponse().setBody(
            """{"feeds":[{"aid":3,"t":"For you","u":"https://site.example/3","imgr":"${server.url("/img.example/r.png")}"}]}""")

        assertEquals(ListenableWorker.Result.success(), run<RecommendedNewsAlertWorker>())

        val notification = notifications.getNotification(98765)
        assertEquals("recommended_news_notification_channel", notification.channelId)
        assertEquals("For you", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        // EXTRA_PICTURE is filled by a big-picture style, so its presence shows the downloaded
        // image was attached.
        assertNotNull(notification.extras.get(Notification.EXTRA_PICTURE))
        val click = shadowOf(notification.contentIntent)
        assertTrue(click.isImmutable)
        assertEquals("homepagenews://minusone", click.savedIntent.dataString)
        assertEquals("https://site.example/3", click.savedIntent.getStringExtra("target_url"))
        // Exactly one request under the worker's tag shows that running it enqueued follow-up
        // work.
        assertEquals(1, WorkManager.getInstance(app).getWorkInfosByTag(RecommendedNewsAlertWorker.TAG).get().size)
    }

    @Test
    fun notificationNewsWorkerPostsTheFirstFeedWithItsDeepLink() {
        answers["/news-api.example/hapi/news"] = MockResponse().setBody(feedsJson)

        run<NotificationNewsWorker>()

        val notification = notifications.getNotification(1017)
        assertEquals("Title 1", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        val click = shadowOf(notification.contentIntent).savedIntent
        assertEquals("homepagenews://minusone", click.dataString)
        assertEquals("https://site.example/1", click.getStringExtra("target_url"))
        assertTrue(click.getBooleanExtra("daily_news_notification", false))
        assertEquals("Title 1", (click.getSerializableExtra("news_feed") as NewsFeedItem).title)
        // The news request is read only after the notification checks, because newsRequest drains
        // the server's request queue.
        assertEquals("10", newsRequest().queryParameter("maxno"))
    }

    @Test
    fun dailySchedulesAreQueuedAndCancelledWhenTheFlagTurnsOff() {
        val workManager = WorkManager.getInstance(app)
        DailyInAppMessageWorker.schedule(app)
        NewsAlertWorker.schedule(app)
        // single() fails if the tag has no request or several, so each schedule call must leave
        // exactly one.
        assertEquals(WorkInfo.State.ENQUEUED, workManager.getWorkInfosByTag(DailyInAppMessageWorker.TAG).get().single().state)
        assertEquals(WorkInfo.State.ENQUEUED, workManager.getWorkInfosByTag(NewsAlertWorker.TAG).get().single().state)

        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("enable_news_daily_notification" to false))
        // Scheduling again with the flag off must cancel the existing request rather than add a
        // new one, so single() still holds.
        NewsAlertWorker.schedule(app)
        assertEquals(WorkInfo.State.CANCELLED, workManager.getWorkInfosByTag(NewsAlertWorker.TAG).get().single().state)
    }

    @Test
    fun notificationNewsScheduleKeepsOneDailyRequestWhenTheHourChanges() {
        // Scheduling for hour 9 and then 11 must leave only one live request; finished states,
        // which include cancelled, are left out of the count below.
        NotificationNewsWorker.Scheduler.schedule(9, app)
        NotificationNewsWorker.Scheduler.schedule(11, app)

        val scheduled = WorkManager.getInstance(app).getWorkInfosByTag("NotificationNewsWorker").get()
        assertEquals(1, scheduled.count { !it.state.isFinished })
    }
}
