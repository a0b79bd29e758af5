/*
 * Maps a weather condition string to a drawable resource id in one of three variants: small, big
 * or action. Each public lookup first passes its input through code(), which turns Dark Sky names
 * into two-character codes ending in d or n, and then reads the matching table. Input that matches
 * neither a Dark Sky name nor a code returns null rather than a default icon.
 */
package com.welrovan.android.homepagenews.enums

import com.welrovan.android.homepagenews.R

object ClimateCondition {

    /**
     * Small icons. Only codes 01 and 02 have distinct night drawables; from 03 onward the d and n
     * codes share one drawable.
     */
    private val weatherIcons = hashMapOf(
        "01d" to R.drawable.ic_clear_sky,
        "01n" to R.drawable.ic_clear_sky_night,
        "02d" to R.drawable.ic_few_clouds,
        "02n" to R.drawable.ic_few_clouds_night,
        "03d" to R.drawable.ic_scattered_clouds,
        "03n" to R.drawable.ic_scattered_clouds,
        "04d" to R.drawable.ic_broken_clouds,
        "04n" to R.drawable.ic_broken_clouds,
        "09d" to R.drawable.ic_shower_rain,
        "09n" to R.drawable.ic_shower_rain,
        "10d" to R.drawable.ic_rain,
        "10n" to R.drawable.ic_rain,
        "11d" to R.drawable.ic_thunderstorm,
        "11n" to R.drawable.ic_thunderstorm,
        "13d" to R.drawable.ic_snow,
        "13n" to R.drawable.ic_snow,
        "50d" to R.drawable.ic_mist,
        "50n" to R.drawable.ic_mist
    )

    /**
     * Uses the same keys as weatherIcons with the big drawables. Keep all three tables' key sets
     * in step, or a code will resolve for one variant and return null for another.
     */
    private val weatherBigIcons = hashMapOf(
        "01d" to R.drawable.ic_clear_sky_big,
        "01n" to R.drawable.ic_clear_sky_night_big,
        "02d" to R.drawable.ic_few_clouds_big,
        "02n" to R.drawable.ic_few_clouds_night_big,
        "03d" to R.drawable.ic_scattered_clouds_big,
        "03n" to R.drawable.ic_scattered_clouds_big,
        "04d" to R.drawable.ic_broken_clouds_big,
        "04n" to R.drawable.ic_broken_clouds_big,
        "09d" to R.drawable.ic_shower_rain_big,
        "09n" to R.drawable.ic_shower_rain_big,
        "10d" to R.drawable.ic_rain_big,
        "10n" to R.drawable.ic_rain_big,
        "11d" to R.drawable.ic_thunderstorm_big,
        "11n" to R.drawable.ic_thunderstorm_big,
        "13d" to R.drawable.ic_snow_big,
        "13n" to R.drawable.ic_snow_big,
        "50d" to R.drawable.ic_mist_big,
        "50n" to R.drawable.ic_mist_big
    )

    /**
     * Action-style drawables, laid out the same way: separate night images only for 01 and 02.
     */
    private val weatherActionIcons = hashMapOf(
        "01d" to R.drawable.ic_clear_sky_action,
        "01n" to R.drawable.ic_clear_sky_night_action,
        "02d" to R.drawable.ic_few_clouds_action,
        "02n" to R.drawable.ic_few_clouds_night_action,
        "03d" to R.drawable.ic_scattered_clouds_action,
        "03n" to R.drawable.ic_scattered_clouds_action,
        "04d" to R.drawable.ic_broken_clouds_action,
        "04n" to R.drawable.ic_broken_clouds_action,
        "09d" to R.drawable.ic_shower_rain_action,
        "09n" to R.drawable.ic_shower_rain_action,
        "10d" to R.drawable.ic_rain_action,
        "10n" to R.drawable.ic_rain_action,
        "11d" to R.drawable.ic_thunderstorm_action,
        "11n" to R.drawable.ic_thunderstorm_action,
        "13d" to R.drawable.ic_snow_action,
        "13n" to R.drawable.ic_snow_action,
        "50d" to R.drawable.ic_mist_action,
        "50n" to R.drawable.ic_mist_action
    )

    /**
     * The weather feed sends Dark Sky icon names ("clear-day"); they map onto the codes above.
     */
    private val darkSkyCodes = hashMapOf(
        "clear-day" to "01d",
        "clear-night" to "01n",
        "partly-cloudy-day" to "02d",
        "partly-cloudy-night" to "02n",
        "wind" to "03d",
        "cloudy" to "04d",
        "rain" to "10d",
        "thunderstorm" to "11d",
        "snow" to "13d",
        "sleet" to "13d",
        "hail" to "13d",
        "fog" to "50d"
    )

    /**
     * Falls back to the input itself, so callers may pass either a Dark Sky name or a code such as
     * "01n". Dark Sky names map to day codes, except clear-night and partly-cloudy-night. For
     * example, "rain" gives "10d", and "sleet" and "hail" both give the snow code "13d".
     */
    private fun code(climateCondition: String): String = darkSkyCodes[climateCondition] ?: climateCondition

    /**
     * Example: "clear-night" becomes "01n" and returns ic_clear_sky_night. An unmatched string
     * such as "tornado" passes through code() unchanged and returns null.
     */
    fun getIcon(climateCondition: String): Int? {
        return weatherIcons[code(climateCondition)]
    }

    /**
     * Same lookup as getIcon, but reads the big table.
     */
    fun getBigIcon(climateCondition: String): Int? {
        return weatherBigIcons[code(climateCondition)]
    }

    /**
     * Same lookup as getIcon, but reads the action table.
     */
    fun getActionIcon(climateCondition: String): Int? {
        return weatherActionIcons[code(climateCondition)]
    }
}
