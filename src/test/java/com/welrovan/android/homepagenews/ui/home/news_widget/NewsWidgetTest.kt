/*
 * Tests the home-screen news widget. An APPWIDGET_UPDATE broadcast to NewsWidgetProvider enqueues
 * unique work named after the widget id. The test releases that work's constraints through the
 * WorkManager test driver and waits for it to end, then reads the widget's views from the
 * AppWidgetManager shadow. One test serves the headline data and expects success, with title,
 * source and a working next button. The other answers 503 and expects the work to fail and a retry
 * view to show.
 */
package com.welrovan.android.homepagenews.ui.home.news_widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.RecordedRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.android.launcher3.R
import com.welrovan.android.util.ServerUrl
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class NewsWidgetTest {
    private val server = MockWebServer()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Shadow of the app's AppWidgetManager, used to create widget ids and read back the views
     * applied to them.
     */
    private val widgets = shadowOf(AppWidgetManager.getInstance(app))

    @Before
    fun setUp() {
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        // Clears the worker's static widgetDataMap so data stored during an earlier test cannot
        // affect this one.
        NewsWidgetUpdateWorker.widgetDataMap = null
        server.start()
        System.setProperty(ServerUrl.PROPERTY, server.url("/").toString())
    }

    @After
    fun tearDown() {
        System.clearProperty(ServerUrl.PROPERTY)
        server.shutdown()
    }

    /** Lets WorkManager run the widget's queued update, with its main-thread steps, until it ends. */
    private fun runQueuedWork(widgetId: Int): WorkInfo.State {
        val workManager = WorkManager.getInstance(app)
        // single() fails unless exactly one work item is queued under this widget's unique name.
        val queued = workManager.getWorkInfosForUniqueWork("NEWS_WIDGET_UPDATE_WORK_$widgetId").get().single()
        // Under the test driver, work with constraints stays enqueued until they are marked met.
        WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(queued.id)
        val deadline = System.currentTimeMillis() + 10_000
        // Idles the main looper between polls because the work has steps posted there. Returns as
        // soon as the state is finished, otherwise the last state after 10 seconds.
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            val state = workManager.getWorkInfoById(queued.id).get()!!.state
            if (state.isFinished) return state
            Thread.sleep(10)
        }
        return workManager.getWorkInfoById(queued.id).get()!!.state
    }

    private fun placeAndUpdate(): Int {
        // The widget starts with the no-internet layout, so a shown headline proves the update
        // replaced it.
        val widgetId = widgets.createWidget(NewsWidgetProvider::class.java, R.layout.news_widget_no_internet)
        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
            .setComponent(ComponentName(app, NewsWidgetProvider::class.java))
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(widgetId)))
        // Runs the main looper so the broadcast reaches the provider, and the work is enqueued,
        // before the id is returned.
        shadowOf(Looper.getMainLooper()).idle()
        return widgetId
    }

    @Test
    fun updateQueuesTheWorkerWhichShowsTheServedHeadlines() {
        val news = File("server-data/feeds.example/hapi/news").readText()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                if (request.requestUrl!!.encodedPath == "/feeds.example/hapi/news") MockResponse().setBody(news)
                else MockResponse().setResponseCode(404)
        }
        val widgetId = placeAndUpdate()

        assertEquals(WorkInfo.State.SUCCEEDED, runQueuedWork(widgetId))

        // A zero timeout returns null as soon as no recorded request is left, which ends the
        // sequence.
        val paths = generateSequence { server.takeRequest(0, java.util.concurrent.TimeUnit.MILLISECONDS) }.map { it.requestUrl!!.encodedPath }
        assertEquals(true, "/feeds.example/hapi/news" in paths.toList())
        val shown = widgets.getViewFor(widgetId)
        assertEquals("City council approves new park", shown.findViewById<TextView>(R.id.news_widget_title).text.toString())
        assertEquals("local.example", shown.findViewById<TextView>(R.id.news_widget_source).text.toString())
        // the next button moves the widget on to the second headline
        shown.findViewById<android.view.View>(R.id.news_widget_next).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Asks the shadow again for the widget view, because the next click leads to a fresh
        // update of the widget.
        assertEquals("Markets open higher on tech gains",
            widgets.getViewFor(widgetId).findViewById<TextView>(R.id.news_widget_title).text.toString())
    }

    @Test
    fun newsServerFailingShowsTheNoConnectionViewAndFails() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setResponseCode(503)
        }
        val widgetId = placeAndUpdate()

        assertEquals(WorkInfo.State.FAILED, runQueuedWork(widgetId))

        // After a 503 the work fails and the widget shows a layout with a retry button.
        assertNotNull(widgets.getViewFor(widgetId).findViewById(R.id.news_widget_retry))
    }
}
