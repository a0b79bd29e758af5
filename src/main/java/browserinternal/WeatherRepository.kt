package browserinternal

import android.content.Context
import com.android.weather.domain.models.CurrentMainInfo
import com.android.weather.domain.models.CurrentWeatherData
import json.MoshiProvider

/** The current weather an engagement title shows: [currentWeather] in °C and the city it is for. */
class UserWeatherSettings(val currentWeather: CurrentMainInfo?, val cityName: String?) {
    val current get() = currentWeather
}

object TemperatureUtils {
    @JvmStatic
    fun celsiusToFahrenheit(celsius: Double): Double = celsius * 9 / 5 + 32
}

/**
 * The weather the workers read: the last current weather (the weather API's JSON, [KEY_CURRENT_WEATHER])
 * kept in the app's preferences; null until one is stored or when it no longer parses.
 */
class WeatherRepository(context: Context) {
    val weatherApi = WeatherApi(context.applicationContext)

    class WeatherApi(private val context: Context) {

        fun fetchWeather(): UserWeatherSettings? {
            val json = SharedPreferenceUtils.getInstance(context).prefs.getString(KEY_CURRENT_WEATHER, null) ?: return null
            val data = try {
                MoshiProvider.get().adapter(CurrentWeatherData::class.java).fromJson(json)
            } catch (e: Exception) {
                LogUtils.logException(e)
                null
            } ?: return null
            return UserWeatherSettings(data.main, data.name)
        }

        fun getCurrentWeather() = fetchWeather()
    }

    companion object {
        const val KEY_CURRENT_WEATHER = "current_weather_data"
    }
}
