/*
 * Places a widget on the shadowed widget host, runs its update worker against a mock server that
 * answers the geo and current-weather paths from fixtures, and reads the widget's views
 * afterwards. The tests cover a successful run with its next scheduled refresh, a failing geo
 * server, a US location that switches the unit to Fahrenheit, and a failing weather server. Each
 * test edits the replies map before calling runWorker, and removing a path turns its answer into a
 * 503.
 */
package com.android.weather.presentation.ui.widget.worker

import android.appwidget.AppWidgetManager
import android.widget.TextView
import androidx.work.Configuration
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import com.android.launcher3.R
import com.android.weather.presentation.ui.widget.worker.WeatherWidgetUpdateWorker.WidgetWorkScheduler
import com.android.weather.presentation.widget.widgetprovider.WidgetProvider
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class WeatherWidgetUpdateWorkerTest {
    private val server = MockWebServer()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Robolectric's shadow of the widget manager, used to create widgets and to read their current
     * views.
     */
    private val widgets = shadowOf(AppWidgetManager.getInstance(app))
    /**
     * The map is mutable so a test can drop or change a reply. It is built fresh for each test
     * because JUnit creates a new instance per test.
     */
    private val replies = mutableMapOf(
        "/geo.example/geo" to resource("geo.json"),
        "/weather.example/data/2.5/weather" to resource("current.json"),
    )

    private fun resource(name: String) = javaClass.getResource("/weather/$name")!!.readText()

    @Before
    fun setUp() {
        // Sets up the test WorkManager with a synchronous executor, so the refresh the worker
        // schedules can be queried as soon as the worker returns.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                replies[request.requestUrl!!.encodedPath]?.let { MockResponse().setBody(it) } ?: MockResponse().setResponseCode(503)
        }
        server.start()
        System.setProperty(ServerUrl.PROPERTY, server.url("/").toString())
    }

    @After
    fun tearDown() {
        System.clearProperty(ServerUrl.PROPERTY)
        server.shutdown()
    }

    /** Places a widget, runs its worker and returns the result with the widget's temperature and description. */
    private fun runWorker(): Triple<ListenableWorker.Result, String, Int> {
        // createWidget binds a new id to WidgetProvider with the weather layout, and the worker
        // receives that id as its widget_id input.
        val widgetId = widgets.createWidget(WidgetProvider::class.java, R.layout.widget_weather)
        val worker = TestListenableWorkerBuilder.from(app, WeatherWidgetUpdateWorker::class.java)
            .setInputData(Data.Builder().putInt("widget_id", widgetId).build()).build()
        // startWork returns a future, and waiting up to 10 s covers the network calls made off the
        // test thread.
        val result = worker.startWork().get(10, TimeUnit.SECONDS)
        val widget = widgets.getViewFor(widgetId)
        // Joins temperature and description with one space: for example, "21" and "Few clouds"
        // give "21 Few clouds".
        val text = widget.findViewById<TextView>(R.id.weather_widget_temperature).text.toString() + " " +
            widget.findViewById<TextView>(R.id.weather_widget_description).text
        return Triple(result, text, widgetId)
    }

    @Test
    fun showsTheServedTemperatureAndSchedulesTheNextRefresh() {
        val (result, shown, widgetId) = runWorker()

        assertEquals(ListenableWorker.Result.success(), result)
        assertEquals("21 Few clouds", shown)
        val widget = widgets.getViewFor(widgetId)
        assertEquals("Berlin", widget.findViewById<TextView>(R.id.weather_widget_location).text.toString())
        assertEquals("°C", widget.findViewById<TextView>(R.id.weather_widget_unit).text.toString())
        // Coordinates from the geo answer; the next run waits the remote-config interval (30 minutes)
        val weather = generateSequence { server.takeRequest(0, TimeUnit.MILLISECONDS) }
            .first { it.requestUrl!!.encodedPath.endsWith("/weather") }.requestUrl!!
        // The request checked is the first recorded one whose path ends in /weather, because the
        // sequence stops at the first null from takeRequest. If no such request exists, first
        // throws.
        assertEquals("52.520008", weather.queryParameter("lat"))
        // The follow-up run is found by its per-widget tag, and exactly one run must exist.
        val next = WorkManager.getInstance(app).getWorkInfosByTag(WidgetWorkScheduler.workTag(widgetId)).get().single()
        assertEquals(WorkInfo.State.ENQUEUED, next.state)
        assertEquals(TimeUnit.MINUTES.toMillis(30), next.initialDelayMillis)
    }

    @Test
    fun geoServerFailingShowsTheDefaultWidgetAndFails() {
        replies.clear()
        val (result, shown, _) = runWorker()

        assertEquals(ListenableWorker.Result.failure(), result)
        // With every path answering 503, the widget shows placeholder text and the result is
        // failure rather than retry.
        assertEquals("-- Weather unavailable", shown)
    }

    @Test
    fun fahrenheitForAUsLocation() {
        // Only the country code in the geo reply changes, from DE to US.
        replies["/geo.example/geo"] = resource("geo.json").replace("\"DE\"", "\"US\"")
        val (_, shown, widgetId) = runWorker()

        assertEquals("70 Few clouds", shown)
        assertEquals("°F", widgets.getViewFor(widgetId).findViewById<TextView>(R.id.weather_widget_unit).text.toString())
    }

    @Test
    fun weatherServerFailingShowsTheDefaultWidgetAndRetries() {
        // The geo path still answers, but current weather gets a 503; unlike the geo failure, this
        // case gives retry.
        replies.remove("/weather.example/data/2.5/weather")
        val (result, shown, _) = runWorker()

        assertEquals(ListenableWorker.Result.retry(), result)
        assertEquals("-- Weather unavailable", shown)
    }
}
