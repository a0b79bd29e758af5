/*
 * Builds a new map on each call, from the feed icon names in the list to their drawables, leaving
 * out any name ClimateCondition has no icon for.
 */
package weather

import com.welrovan.android.homepagenews.enums.ClimateCondition

/** Drawables of the weather feed's icon names. */
object WeatherIconMap {
    private val names = listOf("clear-day", "clear-night", "partly-cloudy-day", "partly-cloudy-night", "wind",
        "cloudy", "rain", "thunderstorm", "snow", "sleet", "hail", "fog")

    fun getIcons(): Map<String, Int> = names.mapNotNull { name -> ClimateCondition.getIcon(name)?.let { name to it } }.toMap()
}
