package source

import api.WeatherApiClient
import com.android.weather.domain.models.CompleteForecastResponse
import com.android.weather.domain.models.CurrentWeatherData
import com.android.weather.domain.models.LastLocation
import com.android.weather.domain.models.WeatherQueryParam
import mapper.toLastLocation
import java.io.IOException

/**
 * Weather for a place, fetched through a [WeatherApiClient], with the last complete answer kept so
 * that reopening the screen for the same place does not go to the network again unless asked to.
 */
class WeatherDataSource {

    private var cachedQuery: WeatherQueryParam? = null
    private var cached: CompleteForecastResponse? = null

    /**
     * Current weather and the daily and hourly forecasts are required; air quality is optional and
     * is left null when its request fails.
     */
    @Throws(IOException::class)
    fun fetchCompleteForecast(api: WeatherApiClient, query: WeatherQueryParam): CompleteForecastResponse {
        val key = query.copy(refresh = false)
        synchronized(this) {
            val hit = cached
            if (!query.refresh && hit != null && cachedQuery == key) return hit
        }
        val current = api.currentWeather(query.latitude, query.longitude)
        val daily = api.dailyForecast(query.latitude, query.longitude)
        val hourly = api.hourlyForecast(query.latitude, query.longitude)
        val air = try {
            api.airPollution(query.latitude, query.longitude)
        } catch (e: IOException) {
            null
        }
        val response = CompleteForecastResponse(current, daily, hourly, air)
        synchronized(this) {
            cachedQuery = key
            cached = response
        }
        return response
    }

    @Throws(IOException::class)
    fun fetchCurrentWeather(api: WeatherApiClient, query: WeatherQueryParam): CurrentWeatherData =
        api.currentWeather(query.latitude, query.longitude)

    /** The network-address location as a [LastLocation]. */
    @Throws(IOException::class)
    fun fetchGeoLocation(api: WeatherApiClient): LastLocation = api.geoData().geo.toLastLocation()
}
