package model

import com.android.weather.domain.models.Components

data class CurrentWeatherUiModel(
    val temperature: String,
    val unit: String,
    val description: String,
    val icon: Int,
    val minMax: String,
    val feelsLike: String,
    val humidity: String,
    val wind: String,
    val pressure: String,
)

data class HourlyForecastItem(
    val time: Long,
    val label: String,
    val dayLabel: String,
    val temperature: String,
    val icon: Int,
)

data class DailyForecastItem(
    val time: Long,
    val day: String,
    val max: String,
    val min: String,
    val icon: Int,
)

data class ForecastUiModel(val hourly: List<HourlyForecastItem>, val daily: List<DailyForecastItem>)

/** US AQI with the gauge needle angle (0° at AQI 0, 180° at 500) and the raw pollutant readings. */
data class AirQualityUiModel(val aqi: Int, val angle: Float, val components: Components)

data class SunUiModel(val sunrise: Long, val sunset: Long, val now: Long, val sunriseLabel: String, val sunsetLabel: String)

enum class WeatherLoadState { LOADING, LOADED, ERROR }

/** What stands between the user and weather for the device location. */
enum class LocationAlert { NONE, NO_PERMISSION, LOCATION_OFF }
