package datasource

import android.app.Application
import android.content.Context
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import api.WeatherApiClient
import com.android.weather.domain.models.CurrentWeatherData
import com.android.weather.domain.models.GeoData
import com.android.weather.domain.models.LastLocation
import com.android.weather.domain.models.WeatherQueryParam
import source.WeatherDataSource
import java.util.Locale

/**
 * The widget's weather data: the network-address location, the device's last known location and
 * the current weather, each fetched through the weather screen's client and data source.
 */
class WeatherDataSourceProvider(
    private val application: Application,
    private val apiClient: WeatherApiClient = WeatherApiClient(),
    private val dataSource: WeatherDataSource = WeatherDataSource(),
) {
    private val repository = WeatherRepository()

    fun geoDataFetcher(): Fetcher<GeoData> = Fetcher { FetchResult.of { apiClient.geoData() } }

    /** The newest fix any provider holds (none is a successful fetch without a value). */
    fun locationFetcher(): Fetcher<LastLocation> = Fetcher {
        FetchResult.of { lastKnownLocation()?.let { LastLocation(true, it.latitude, it.longitude, countryCode = countryOf(it)) } }
    }

    fun weatherRepository(): WeatherRepository = repository

    inner class WeatherRepository {
        fun fetchCurrentWeather(query: WeatherQueryParam): FetchResult<CurrentWeatherData> =
            FetchResult.of { dataSource.fetchCurrentWeather(apiClient, query) }
    }

    private fun lastKnownLocation(): Location? {
        val manager = application.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return null
        return manager.getProviders(true).mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
    }

    /** The country of a fix, or the blank code (Celsius) where the geocoder has none. */
    @Suppress("DEPRECATION")
    private fun countryOf(location: Location): String =
        try {
            if (!Geocoder.isPresent()) " "
            else Geocoder(application, Locale.getDefault()).getFromLocation(location.latitude, location.longitude, 1)
                ?.firstOrNull()?.countryCode ?: " "
        } catch (e: Exception) {
            " "
        }
}
