package model

import com.android.launcher3.R
import com.android.weather.domain.models.Components
import kotlin.math.roundToInt

/** Drawable for a weather-server icon code such as "10d" (the day/night letter is ignored). */
object WeatherIcons {
    fun forCode(code: String?): Int = when (code?.take(2)) {
        "01" -> R.drawable.ic_weather_clear
        "02", "03", "04" -> R.drawable.ic_weather_clouds
        "09", "10" -> R.drawable.ic_weather_rain
        "11" -> R.drawable.ic_weather_storm
        "13" -> R.drawable.ic_weather_snow
        "50" -> R.drawable.ic_weather_mist
        else -> R.drawable.ic_weather_clouds
    }
}

/**
 * US EPA air quality index from particulate readings (µg/m³): each pollutant is mapped linearly
 * within its breakpoint band, and the index is the higher of PM2.5 and PM10, capped at 500.
 */
object UsAirQualityIndex {
    private val AQI_BANDS = intArrayOf(0, 50, 100, 150, 200, 300, 400, 500)
    private val PM25 = doubleArrayOf(0.0, 12.0, 35.4, 55.4, 150.4, 250.4, 350.4, 500.4)
    private val PM10 = doubleArrayOf(0.0, 54.0, 154.0, 254.0, 354.0, 424.0, 504.0, 604.0)

    fun of(components: Components): Int =
        maxOf(index(components.pm2_5.toDouble(), PM25), index(components.pm10.toDouble(), PM10))

    /** Needle angle on the half-circle gauge: 0° at AQI 0 to 180° at 500. */
    fun angle(aqi: Int): Float = aqi.coerceIn(0, 500) * 180f / 500f

    private fun index(value: Double, breakpoints: DoubleArray): Int {
        if (value <= 0.0) return 0
        for (i in 1 until breakpoints.size) {
            if (value <= breakpoints[i]) {
                val low = if (i == 1) 0.0 else breakpoints[i - 1] + (if (breakpoints === PM25) 0.1 else 1.0)
                val aqiLow = if (i == 1) 0 else AQI_BANDS[i - 1] + 1
                val span = (breakpoints[i] - low).coerceAtLeast(0.0001)
                val fraction = ((value - low) / span).coerceIn(0.0, 1.0)
                return (aqiLow + fraction * (AQI_BANDS[i] - aqiLow)).roundToInt()
            }
        }
        return 500
    }
}
