/*
 * Builds weather and geo request URLs, runs them synchronously on an OkHttp client and decodes
 * each JSON body with Moshi into the requested model. The four weather calls go through get, which
 * adds latitude, longitude and metric units to a path under the weather base. geoData skips that
 * step and fetches one fixed address. Both routes end in fetch, which turns HTTP failures, missing
 * bodies and decoding errors into IOException. The calls block, so they must run off the main
 * thread.
 */
package api

import com.android.weather.domain.models.AirPollutionResponse
import com.android.weather.domain.models.CurrentWeatherData
import com.android.weather.domain.models.DailyWeatherData
import com.android.weather.domain.models.GeoData
import com.android.weather.domain.models.HourlyWeatherData
import com.squareup.moshi.Moshi
import com.welrovan.android.util.ServerUrl
import json.MoshiProvider
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * Blocking calls to the weather and geo servers; each returns the parsed model or throws
 * IOException (network, HTTP error or malformed body).
 */
class WeatherApiClient(
    private val client: OkHttpClient = sharedClient,
    private val moshi: Moshi = MoshiProvider.get(),
) {

    fun currentWeather(lat: Double, lon: Double): CurrentWeatherData =
        get("data/2.5/weather", lat, lon, CurrentWeatherData::class.java)

    /**
     * The daily forecast is limited to seven entries through the cnt parameter.
     */
    fun dailyForecast(lat: Double, lon: Double): DailyWeatherData =
        get("data/2.5/forecast/daily", lat, lon, DailyWeatherData::class.java, "cnt" to "7")

    fun hourlyForecast(lat: Double, lon: Double): HourlyWeatherData =
        get("data/2.5/forecast/hourly", lat, lon, HourlyWeatherData::class.java)

    fun airPollution(lat: Double, lon: Double): AirPollutionResponse =
        get("data/2.5/air_pollution", lat, lon, AirPollutionResponse::class.java)

    /** Location of the caller's network address, for use without the device location. */
    fun geoData(): GeoData = fetch(ServerUrl.of(GEO_URL), GeoData::class.java)

    private fun <T> get(path: String, lat: Double, lon: Double, type: Class<T>, vararg extra: Pair<String, String>): T {
        // Example: for lat 51.5 and lon -0.12 the current-weather URL ends in
        // data/2.5/weather?lat=51.5&lon=-0.12&units=metric. toHttpUrl throws
        // IllegalArgumentException if the resolved base does not form a valid URL.
        val url = ServerUrl.of(WEATHER_BASE_URL + path).toHttpUrl().newBuilder()
            .addQueryParameter("lat", lat.toString())
            .addQueryParameter("lon", lon.toString())
            .addQueryParameter("units", "metric")
            .apply { extra.forEach { addQueryParameter(it.first, it.second) } }
            .build()
        return fetch(url.toString(), type)
    }

    private fun <T> fetch(url: String, type: Class<T>): T {
        // use closes the response, which releases the connection, even when one of the checks
        // below throws.
        client.newCall(Request.Builder().url(url).get().build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code} for $url")
            val body = response.body?.string() ?: throw IOException("Empty body for $url")
            return try {
                // fromJson can return null for a literal JSON null, so that case is treated as a
                // failure too.
                moshi.adapter(type).fromJson(body) ?: throw IOException("Null body for $url")
            } catch (e: RuntimeException) {
                // Moshi reports type mismatches as RuntimeExceptions; wrapping them leaves
                // IOException as the only failure callers have to handle.
                throw IOException("Malformed body for $url", e)
            }
        }
    }

    companion object {
        // The code names no weather or geo server; these placeholders go through the base-URL setting.
        const val WEATHER_BASE_URL = "https://weather.example/"
        const val GEO_URL = "https://geo.example/geo"

        /**
         * One client is built lazily and shared by every instance that takes the default argument,
         * so all of them reuse its connections.
         */
        private val sharedClient: OkHttpClient by lazy {
            OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS).build()
        }
    }
}
