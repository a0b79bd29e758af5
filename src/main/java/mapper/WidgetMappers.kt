/*
 * Maps weather domain data for the widget. A geolocation answer's "lat,lon" text becomes a
 * LastLocation, and current weather becomes display strings in the chosen unit.
 */
package mapper

import com.android.weather.domain.models.CurrentLocation
import com.android.weather.domain.models.CurrentWeatherData
import com.android.weather.domain.models.LastLocation
import model.WeatherIcons
import units.TemperatureUnit
import widgetdata.WidgetWeatherUiData
import java.io.IOException
import java.util.Locale

/** The network-address location as a [LastLocation]; "lat,lon" in the geo answer. */
@Throws(IOException::class)
fun CurrentLocation.toLastLocation(): LastLocation {
    // For example, "48.1, 11.6" gives 48.1 and 11.6 after trimming, and anything past a second
    // comma is ignored.
    val parts = cityLatLong.split(',')
    val lat = parts.getOrNull(0)?.trim()?.toDoubleOrNull()
    val lon = parts.getOrNull(1)?.trim()?.toDoubleOrNull()
    if (lat == null || lon == null) throw IOException("No coordinates in geo answer: $cityLatLong")
    return LastLocation(isCurrentLocation = false, latitude = lat, longitude = lon, address = city, countryCode = country)
}

fun toUiData(data: CurrentWeatherData, unit: TemperatureUnit): WidgetWeatherUiData {
    // Only the first weather entry is used. With none, the description is empty and forCode(null)
    // picks the clouds icon.
    val weather = data.weather.firstOrNull()
    return WidgetWeatherUiData(
        temperature = unit.fromCelsius(data.main.temperature).toString(),
        unit = unit.symbol,
        description = weather?.description?.replaceFirstChar { it.titlecase(Locale.getDefault()) } ?: "",
        icon = WeatherIcons.forCode(weather?.icon),
        city = data.name,
    )
}
