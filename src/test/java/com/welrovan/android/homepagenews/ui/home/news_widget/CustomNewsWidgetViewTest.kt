/*
 * Tests CustomNewsWidgetView inside a plain AppCompatActivity. The active network is marked as
 * having internet, and a MockWebServer serves news read from server-data. A refresh click must
 * fetch and show the first headline, and the next button steps to the following one.
 */
package com.welrovan.android.homepagenews.ui.home.news_widget

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import org.robolectric.shadows.ShadowNetworkCapabilities
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.android.launcher3.R
import com.welrovan.android.util.ServerUrl
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import p2.WidgetSetupListener
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CustomNewsWidgetViewTest {
    private val server = MockWebServer()

    @Before
    fun setUp() {
        // The path is relative to the directory the tests run in; the assertions below expect the
        // first two headlines it serves.
        val news = File("server-data/feeds.example/hapi/news").readText()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                if (request.requestUrl!!.encodedPath == "/feeds.example/hapi/news") MockResponse().setBody(news)
                else MockResponse().setResponseCode(404)
        }
        server.start()
        System.setProperty(ServerUrl.PROPERTY, server.url("/").toString())
    }

    @After
    fun tearDown() {
        System.clearProperty(ServerUrl.PROPERTY)
        server.shutdown()
    }

    @Test
    fun refreshShowsTheServedHeadlineAndNextMovesOn() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // the device is online
        val connectivity = activity.getSystemService(ConnectivityManager::class.java)
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // Gives the active network the INTERNET capability through its shadow, which the widget
        // checks before fetching.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        val widget = CustomNewsWidgetView(activity, activity, object : WidgetSetupListener {
            override fun onRemoveWidget(widget: View) {}
        })
        activity.setContentView(widget)
        val title = widget.findViewById<TextView>(R.id.news_title)

        widget.findViewById<View>(R.id.refresh).performClick()
        val deadline = System.currentTimeMillis() + 10_000
        // The headline arrives asynchronously, so the loop runs main-looper tasks until the title
        // has text or 10 seconds pass.
        while (title.text.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        assertEquals("City council approves new park", title.text.toString())
        assertEquals(View.VISIBLE, widget.findViewById<View>(R.id.news_content).visibility)
        widget.findViewById<View>(R.id.next).performClick()
        // No looper idle follows this click, so the second headline must come from the already
        // loaded data within the click itself.
        assertEquals("Markets open higher on tech gains", title.text.toString())
    }
}
