/*
 * Checks that the widget loading activity finishes both when its news request succeeds and when it
 * fails. A MockWebServer answers only the news path, with a body read from a server-data file, and
 * returns 404 for any other path or whenever the down flag is set. The server's base URL is passed
 * to the app through the ServerUrl system property before each test and cleared after it.
 * startAndWait builds the activity and pumps the main looper until it is finishing or ten seconds
 * pass, since the reply arrives on another thread.
 */
package com.welrovan.android.homepagenews.ui.widgetloader

import android.app.Activity
import android.os.Looper
import com.welrovan.android.util.ServerUrl
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LoadingScreenActivityTest {
    private val server = MockWebServer()
    /**
     * Volatile because the dispatcher reads it on the mock server's thread while the test thread
     * writes it.
     */
    @Volatile private var down = false

    @Before
    fun setUp() {
        // The path is relative to the directory the tests run in, so the file must exist there or
        // setUp throws.
        val news = File("server-data/feeds.example/hapi/news").readText()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                if (!down && request.requestUrl!!.encodedPath == "/feeds.example/hapi/news") MockResponse().setBody(news)
                else MockResponse().setResponseCode(404)
        }
        server.start()
        // Points the app's requests at the mock server; it is set before the activity is built.
        System.setProperty(ServerUrl.PROPERTY, server.url("/").toString())
    }

    @After
    fun tearDown() {
        System.clearProperty(ServerUrl.PROPERTY)
        server.shutdown()
    }

    private fun startAndWait(): LoadingScreenActivity {
        val activity = Robolectric.buildActivity(LoadingScreenActivity::class.java).setup().get()
        val deadline = System.currentTimeMillis() + 10_000
        // The loop alternates idling the main looper, which runs any posted result handling, with
        // 10 ms sleeps until the activity finishes or the deadline passes; on timeout it returns
        // the unfinished activity and the caller's assertion fails.
        while (!activity.isFinishing && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return activity
    }

    @Test
    fun finishesOnceTheWidgetNewsHaveLoaded() {
        val activity = startAndWait()

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // takeRequest with a zero timeout returns null once the queue is empty, which ends
        // generateSequence; first skips any other requests and throws if no news request was
        // recorded.
        val newsRequest = generateSequence { server.takeRequest(0, java.util.concurrent.TimeUnit.MILLISECONDS) }
            .map { it.requestUrl!! }.first { it.encodedPath == "/feeds.example/hapi/news" }
        assertEquals("topnews", newsRequest.queryParameter("topic"))
    }

    @Test
    fun finishesWhenTheNewsFetchFails() {
        down = true
        assertTrue(startAndWait().isFinishing)
    }
}
