package browserinternal

import android.app.Application
import android.content.Context
import com.android.weather.domain.models.CurrentMainInfo
import com.android.weather.domain.models.WeatherQueryParam
import di.WidgetDataSource
import location.LocationUtils
import mapper.toLastLocation

/** The current weather an engagement title shows: [currentWeather] in °C and the city it is for. */
class UserWeatherSettings(val currentWeather: CurrentMainInfo?, val cityName: String?) {
    val current get() = currentWeather
}

object TemperatureUtils {
    @JvmStatic
    fun celsiusToFahrenheit(celsius: Double): Double = celsius * 9 / 5 + 32
}

/**
 * The weather the workers read: the current weather, from the weather API the weather screen uses, for the place it
 * shows (the device's last known place where the location permission is given, else the network address's); null
 * when it cannot be fetched.
 */
class WeatherRepository(context: Context) {
    val weatherApi = WeatherApi(context.applicationContext as Application)

    class WeatherApi(private val application: Application) {

        fun fetchWeather(): UserWeatherSettings? {
            val source = WidgetDataSource.provide(application) ?: return null
            val devicePlace = if (LocationUtils.hasLocationPermission(application)) source.locationFetcher().fetch().successValue() else null
            val place = devicePlace ?: source.geoDataFetcher().fetch().successValue()?.geo?.toLastLocation() ?: return null
            val data = source.weatherRepository().fetchCurrentWeather(WeatherQueryParam(place.latitude, place.longitude))
                .successValue() ?: return null
            return UserWeatherSettings(data.main, data.name)
        }

        fun getCurrentWeather() = fetchWeather()
    }
}
