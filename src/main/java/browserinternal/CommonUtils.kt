package browserinternal

import android.preference.PreferenceManager
import com.welrovan.android.App

object CommonUtils {
    private const val DAY_MILLIS = 24L * 60 * 60 * 1000

    /** Whole days from [startMillis] to [endMillis]; negative when the start lies in the future. */
    @JvmStatic
    fun daysBetween(startMillis: Long, endMillis: Long): Int =
        Math.floorDiv(endMillis - startMillis, DAY_MILLIS).toInt()

    /** "F" or "C", as the weather settings stored it; Fahrenheit when nothing is stored. */
    @JvmStatic
    fun getTemperatureUnit(): String =
        if (PreferenceManager.getDefaultSharedPreferences(App.getContext()).getString("weather_unit", "F") == "C") "C" else "F"
}
