/*
 * Runs WeatherDataSource against a MockWebServer that serves fixture JSON for current weather,
 * daily and hourly forecasts and geo; every other path, air quality included, gets 404. The
 * request count shows what fetchCompleteForecast reuses: four requests for a complete fetch, none
 * for a repeat with the same coordinates, and four again when refresh is true or the place
 * changes.
 */
package source

import api.WeatherApiClient
import com.android.weather.domain.models.WeatherQueryParam
import com.welrovan.android.util.ServerUrl
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import java.io.IOException

class WeatherDataSourceTest {
    private val server = MockWebServer()
    /**
     * Reply bodies keyed by encoded path. A test can replace an entry before fetching to change
     * one reply; each test gets a fresh map.
     */
    private val bodies = mutableMapOf<String, String>()

    /**
     * A missing resource fails on the !! before any request is made.
     */
    private fun fixture(name: String) = javaClass.getResource("/weather/$name")!!.readText()

    @Before
    fun setUp() {
        bodies["/weather.example/data/2.5/weather"] = fixture("current.json")
        bodies["/weather.example/data/2.5/forecast/daily"] = fixture("daily.json")
        bodies["/weather.example/data/2.5/forecast/hourly"] = fixture("hourly.json")
        bodies["/geo.example/geo"] = fixture("geo.json")
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                bodies[request.requestUrl!!.encodedPath]?.let { MockResponse().setBody(it) } ?: MockResponse().setResponseCode(404)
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
    fun samePlaceIsServedFromTheLastAnswerUntilRefreshed() {
        val source = WeatherDataSource()
        val api = WeatherApiClient()
        val first = source.fetchCompleteForecast(api, WeatherQueryParam(52.5, 13.4))
        // Air quality failing (404 here) leaves it out but keeps the rest.
        assertNull(first.airQualityResponse)
        // The four requests of a complete fetch include the air-quality one that got 404.
        assertEquals(4, server.requestCount)

        source.fetchCompleteForecast(api, WeatherQueryParam(52.5, 13.4))
        // Same coordinates without refresh: the last answer is reused and no request is made.
        assertEquals(4, server.requestCount)
        source.fetchCompleteForecast(api, WeatherQueryParam(52.5, 13.4, refresh = true))
        // refresh = true skips the kept answer and repeats all four requests.
        assertEquals(8, server.requestCount)
        source.fetchCompleteForecast(api, WeatherQueryParam(48.1, 11.6))
        // A different place is not served from the Berlin answer, so it costs four more requests.
        assertEquals(12, server.requestCount)
    }

    @Test
    fun geoAnswerGivesCoordinatesAndCountry() {
        val place = WeatherDataSource().fetchGeoLocation(WeatherApiClient())
        // The exact coordinates from the geo fixture, checked to within 1e-9.
        assertEquals(52.520008, place.latitude, 1e-9)
        assertEquals(13.404954, place.longitude, 1e-9)
        assertEquals("DE", place.countryCode)
    }

    /**
     * A weather body without the expected fields is expected to surface as an IOException, not as
     * a parser's own exception type.
     */
    @Test(expected = IOException::class)
    fun malformedWeatherIsAnIoError() {
        bodies["/weather.example/data/2.5/weather"] = """{"name":"Berlin"}"""
        WeatherDataSource().fetchCompleteForecast(WeatherApiClient(), WeatherQueryParam(1.0, 2.0))
    }
}
