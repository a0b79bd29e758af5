/*
 * Starts the weather screen under Robolectric against a mock server that serves JSON fixtures by
 * path. It waits for the view model's load state, then checks what the screen shows and which
 * requests it made. Without location permission, the test expects the coordinates sent to be those
 * from the geo reply; with a simulated GPS fix, it expects no geo request at all. The down flag
 * switches every reply to 503, which drives the error and retry path.
 */
package com.android.weather.presentation.ui.home

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import androidx.preference.PreferenceManager
import com.welrovan.android.util.ServerUrl
import model.LocationAlert
import model.WeatherLoadState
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import viewmodel.HomeViewModel

@RunWith(RobolectricTestRunner::class)
class WeatherInfoActivityTest {
    private val server = MockWebServer()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The field is volatile because the mock server's dispatcher reads it on its own thread while
     * the test thread sets it.
     */
    @Volatile private var down = false
    /**
     * Maps each request path to a fixture name under /weather/ in the test resources; any path not
     * listed answers 503.
     */
    private val paths = mapOf(
        "/weather.example/data/2.5/weather" to "current.json",
        "/weather.example/data/2.5/forecast/daily" to "daily.json",
        "/weather.example/data/2.5/forecast/hourly" to "hourly.json",
        "/weather.example/data/2.5/air_pollution" to "air.json",
        "/geo.example/geo" to "geo.json",
    )

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // encodedPath leaves out the query, so requests with any lat and lon match the
                // same fixture.
                val file = paths[request.requestUrl!!.encodedPath]
                if (down || file == null) return MockResponse().setResponseCode(503)
                return MockResponse().setBody(javaClass.getResource("/weather/$file")!!.readText())
            }
        }
        server.start()
        System.setProperty(ServerUrl.PROPERTY, server.url("/").toString())
    }

    @After
    fun tearDown() {
        System.clearProperty(ServerUrl.PROPERTY)
        server.shutdown()
    }

    /**
     * setup takes the activity through its start-up lifecycle until it is resumed and visible.
     */
    private fun start(): ActivityController<WeatherInfoActivity> =
        Robolectric.buildActivity(WeatherInfoActivity::class.java).setup()

    /**
     * Polls for up to 10 s, idling the main looper and sleeping 10 ms each turn, so that work
     * posted by replies from other threads gets run. The final idle and assert make a timeout fail
     * while showing the state actually reached.
     */
    private fun WeatherInfoActivity.awaitState(state: WeatherLoadState): WeatherInfoActivity {
        val end = System.currentTimeMillis() + 10_000
        while (homeViewModel.weatherData.value != state && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(state, homeViewModel.weatherData.value)
        return this
    }

    private fun requestsTo(path: String): List<RecordedRequest> {
        val all = mutableListOf<RecordedRequest>()
        // takeRequest with a zero timeout returns null once the queue is empty, so this drains
        // every request recorded so far. A later call sees only newer requests.
        while (true) all += server.takeRequest(0, java.util.concurrent.TimeUnit.MILLISECONDS) ?: break
        return all.filter { it.requestUrl!!.encodedPath == path }
    }

    @Test
    fun showsWeatherForTheNetworkLocationWithoutPermission() {
        val activity = start().get().awaitState(WeatherLoadState.LOADED)
        val b = activity.binding

        assertEquals("Berlin, DE", b.currentlyItemView.location.text.toString())
        assertEquals("21", b.currentlyItemView.temperature.text.toString())
        assertEquals("°C", b.currentlyItemView.unit.text.toString())
        assertEquals("Few clouds", b.currentlyItemView.description.text.toString())
        assertEquals("55%", b.currentlyItemView.attrsView.binding.humidity.binding.data.text.toString())
        assertEquals("99", b.airQualityContainer.airQualityView.binding.gauge.aqiValue.text.toString())
        assertEquals("Sunrise 07:25", b.sunMoonView.sunrise.text.toString())
        assertEquals(2, b.dailyForecastView.dailyListAdapter.itemCount)
        assertEquals(3, b.hourlyForecastView.hourlyListAdapter.itemCount)
        assertEquals(View.VISIBLE, b.contentView.visibility)
        assertEquals(View.GONE, b.animationView.root.visibility)
        // No permission: the alert asks for it, and the permission request was made with code 100.
        assertEquals(View.VISIBLE, b.currentlyItemView.alertContainer.visibility)
        assertEquals(HomeViewModel.REQUEST_LOCATION_PERMISSION, shadowOf(activity).lastRequestedPermission.requestCode)
        val weather = requestsTo("/weather.example/data/2.5/weather").single().requestUrl!!
        // Query values are compared as strings, so the coordinates must be sent with exactly these
        // digits.
        assertEquals("52.520008", weather.queryParameter("lat"))
        assertEquals("13.404954", weather.queryParameter("lon"))
    }

    @Test
    fun serverDownShowsNoInternetAndRetryReloads() {
        // Set before start, so that even the first load fails.
        down = true
        val activity = start().get().awaitState(WeatherLoadState.ERROR)
        assertEquals(View.VISIBLE, activity.binding.noInternetView.root.visibility)
        assertEquals(View.GONE, activity.binding.contentView.visibility)

        // Cleared before the retry tap so the reload succeeds; the same activity must then go from
        // ERROR to LOADED.
        down = false
        activity.binding.noInternetView.retry.performClick()
        activity.awaitState(WeatherLoadState.LOADED)
        assertEquals(View.GONE, activity.binding.noInternetView.root.visibility)
        assertEquals("21", activity.binding.currentlyItemView.temperature.text.toString())
    }

    @Test
    fun settingsButtonSwitchesUnitAndKeepsIt() {
        val activity = start().get().awaitState(WeatherLoadState.LOADED)
        activity.binding.currentlyItemView.settingsButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The expected 70 matches 21 °C converted: 21 × 9 / 5 + 32 = 69.8, which rounds to 70.
        assertEquals("70", activity.binding.currentlyItemView.temperature.text.toString())
        assertEquals("°F", activity.binding.currentlyItemView.unit.text.toString())
        // The chosen unit is kept in the default shared preferences under PREF_UNIT.
        assertEquals("UNIT_FAHRENHEIT",
            PreferenceManager.getDefaultSharedPreferences(app).getString(HomeViewModel.PREF_UNIT, null))
    }

    @Test
    fun withPermissionTheDeviceLocationIsUsed() {
        // Grants the permission and simulates a GPS fix before start, so the screen can use the
        // device location from its first load.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val lm = app.getSystemService(LocationManager::class.java)
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(lm).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 40.71; longitude = -74.0; time = System.currentTimeMillis()
        })

        val activity = start().get().awaitState(WeatherLoadState.LOADED)
        assertEquals(LocationAlert.NONE, activity.homeViewModel.alertData.value)
        assertEquals(View.GONE, activity.binding.currentlyItemView.alertContainer.visibility)
        // The geo path must not appear among the recorded requests.
        assertTrue(requestsTo("/geo.example/geo").isEmpty())
    }

    @Test
    fun detailsButtonOpensTheAirQualitySheet() {
        val activity = start().get().awaitState(WeatherLoadState.LOADED)
        activity.binding.airQualityContainer.detailsButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The sheet is found as the most recent dialog that Robolectric saw shown.
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        val pm25 = dialog.findViewById<android.widget.TextView>(com.android.launcher3.R.id.pm25)
        // The message argument shows the actual text if the prefix check fails.
        assertTrue(pm25.text.toString(), pm25.text.startsWith("PM2.5: 35.0"))
    }
}
