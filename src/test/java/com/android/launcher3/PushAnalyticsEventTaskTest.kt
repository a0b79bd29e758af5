/*
 * Checks that analytics events reach the server named by ServerUrl.PROPERTY, which setUp points at
 * a MockWebServer. setUp also initialises a Firebase app with test options if none exists, and
 * tearDown clears the property and shuts the server down. One test sends a pushed event through
 * PushAnalyticsEventTask and checks its URL. The other sends two events straight through
 * CustomAnalyticsSdk and checks that a 404 for the first neither repeats it nor blocks the second.
 */
package com.android.launcher3

import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.welrovan.android.analytics.CustomAnalyticsSdk
import com.welrovan.android.model.CustomAnalyticsEvent
import com.welrovan.android.util.ServerUrl
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class PushAnalyticsEventTaskTest {
    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.start()
        System.setProperty(ServerUrl.PROPERTY, server.url("/").toString())
        val app = RuntimeEnvironment.getApplication()
        // FirebaseApp is process-wide, so it is initialised only when no app exists yet.
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(
                app,
                FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("test-key").setProjectId("test").build()
            )
        }
    }

    @After
    fun tearDown() {
        System.clearProperty(ServerUrl.PROPERTY)
        server.shutdown()
    }

    @Test
    fun pushedEventIsSentToTheAnalyticsServer() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse()
        }
        PushAnalyticsEventTask("_open", "news", "sidebar", 3, null, null, mapOf("tag" to "top")).execute()

        // events still stored from earlier pushes in this process may arrive first
        val request = generateSequence { server.takeRequest(10, TimeUnit.SECONDS) }
            .firstOrNull { it.requestUrl!!.encodedPath.endsWith("news_open") }
        // takeRequest returns null after 10 s without a request, which ends the sequence. request
        // is null only if no recorded request ended in news_open.
        assertNotNull("no event reached the analytics server", request)
        val url = request!!.requestUrl!!
        // The path ends in the "news" and "_open" arguments joined together. The other arguments
        // arrive as query parameters: the source as eventsrc, the number 3 as strvalue, each map
        // entry under its own key, and the package name as appid.
        assertEquals("/analytics.example/news_open", url.encodedPath)
        assertEquals("sidebar", url.queryParameter("eventsrc"))
        assertEquals("3", url.queryParameter("strvalue"))
        assertEquals("top", url.queryParameter("tag"))
        assertEquals(RuntimeEnvironment.getApplication().packageName, url.queryParameter("appid"))
    }

    @Test
    fun eventTheServerRefusesIsNotSentAgainAndDoesNotHoldBackTheNext() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                if (request.path!!.contains("refused_event")) MockResponse().setResponseCode(404) else MockResponse()
        }
        CustomAnalyticsSdk.push(CustomAnalyticsEvent("refused_event"))
        CustomAnalyticsSdk.push(CustomAnalyticsEvent("next_event"))

        // Requests are drained until 3 s pass with none. Counting exactly one of each shows that
        // the refused event was not retried and the next event was still sent.
        val paths = generateSequence { server.takeRequest(3, TimeUnit.SECONDS) }.map { it.requestUrl!!.encodedPath }.toList()
        assertEquals(1, paths.count { it.endsWith("refused_event") })
        assertEquals(1, paths.count { it.endsWith("next_event") })
    }
}
