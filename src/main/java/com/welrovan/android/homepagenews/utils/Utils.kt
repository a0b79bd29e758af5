/*
 * Groups stateless helpers that turn raw values such as epoch times, coordinates, wind speeds and
 * condition names into display text, icons or bitmaps. No state is kept between calls. Each helper
 * takes the Context or time zone it needs as an argument, and the default zone is used when none
 * is given.
 */
package com.welrovan.android.homepagenews.utils

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.location.Geocoder
import android.util.Log

import androidx.core.graphics.ColorUtils

import com.welrovan.android.model.CustomAnalyticsEvent
import com.welrovan.android.analytics.CustomAnalyticsSdk
import com.welrovan.android.homepagenews.R
import voice.VoiceSearchLauncher

import kotlin.math.roundToInt

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object Utils {
    private val TAG = Utils::class.simpleName
    private const val MIN_CONTRAST_RATIO = 2.0f

    /**
     * Builds a new SimpleDateFormat on every call. For example, 1700000000 is below the threshold,
     * so it is read as seconds and formatted as 1700000000000 ms.
     */
    fun getFormattedTime(
        time: Long,
        pattern: String = "dd MMM",
        timeZone: TimeZone = TimeZone.getDefault()
    ): String {
        // Values below 10^12 are taken as seconds and converted to milliseconds
        return SimpleDateFormat(pattern).apply { this.timeZone = timeZone }
            .format(Date(if (time >= 1000000000000L) time else time * 1000))
    }

    /**
     * Forces the background alpha to 255 because ColorUtils.calculateContrast throws for a
     * translucent background. The foreground may stay translucent.
     */
    private fun isLegible(foreground: Int, background: Int): Boolean {
        return ColorUtils.calculateContrast(
            foreground,
            ColorUtils.setAlphaComponent(background, 255)
        ) >= MIN_CONTRAST_RATIO
    }


    /**
     * Reads both the given millisecond time and now in the same zone and compares year, month and
     * day. Near midnight, the answer can differ from one zone to another.
     */
    fun isToday(time: Long, timeZone: TimeZone = TimeZone.getDefault()): Boolean {
        val now = Calendar.getInstance().apply { this.timeZone = timeZone }
        val cdate = Calendar.getInstance().apply { this.timeZone = timeZone }.apply {
            timeInMillis = time
        }
        return now.get(Calendar.YEAR) == cdate.get(Calendar.YEAR) && now.get(Calendar.MONTH) == cdate.get(
            Calendar.MONTH
        ) && now.get(Calendar.DAY_OF_MONTH) == cdate.get(Calendar.DAY_OF_MONTH)
    }


    /**
     * Draws the drawable into an ARGB_8888 bitmap of its intrinsic size. A drawable with no
     * positive size, such as a plain color, gets a 1 by 1 pixel bitmap.
     */
    fun drawableToBitmap(drawable: Drawable): Bitmap {
        val bitmap: Bitmap
        if (drawable.intrinsicWidth > 0 && drawable.intrinsicHeight > 0) {
            bitmap = Bitmap.createBitmap(
                drawable.intrinsicWidth,
                drawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )
        } else {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        }

        // A BitmapDrawable that already holds a bitmap returns that bitmap itself. In that case
        // the bitmap allocated above goes unused.
        if (drawable is BitmapDrawable) {
            val bitmapDrawable = drawable as BitmapDrawable
            if (bitmapDrawable.bitmap != null) {
                return bitmapDrawable.bitmap
            }
        }

        val canvas = Canvas(
            bitmap
        )
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }


    /**
     * Asks the Geocoder, which blocks during the lookup, for one address and builds "subLocality,
     * locality". The replace drops a leading "null," when subLocality is missing. Any exception
     * yields an empty string.
     */
    fun getCityFromLocation(
        context: Context,
        latitude: Double,
        longitude: Double
    ): String {
        var city = ""
        try {
            val gcd =
                Geocoder(context, Locale.getDefault())
            val addresses = gcd.getFromLocation(
                latitude,
                longitude, 1
            )
            if (addresses.isEmpty()) {
                return ""
            }
            addresses.toString()
            city =
                addresses[0].subLocality + ", " + (addresses[0].locality ?: "")
            city = city.replace("null,", "")
        } catch (e: Exception) {
        }
        return city
    }

    fun getFormattedDate(date: Date): String {
        val dateFormat = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault())
        return dateFormat.format(date)
    }


    /**
     * Looks up a drawable named after the condition with hyphens turned into underscores, so
     * "partly-cloudy-day" becomes partly_cloudy_day. If no drawable matches, it returns clear_day
     * and pushes a no_weather_icon event. Empty input or an exception returns clear_day without
     * that event.
     */
    fun getWeatherConditionIcon(context: Context, condition: String?): Int {
        if (condition == null || condition.isEmpty()) return R.drawable.clear_day
        return try {
            val resources = context.resources
            var resourceId = resources.getIdentifier(
                condition.replace(Regex("-"), "_"), "drawable",
                context.packageName
            )
            if (resourceId == 0) {
                val event = CustomAnalyticsEvent.Event.newEvent("no_weather_icon")
                event.mEvent.addProperty("strvalue", condition)
                CustomAnalyticsSdk.push(event)
                resourceId = R.drawable.clear_day
            }
            resourceId
        } catch (e: Exception) {
            Log.e(TAG, "weather card icon error", e)
            R.drawable.clear_day
        }
    }


    /**
     * Converts m/s to mph, keeping one decimal below 1 mph and whole numbers otherwise. For
     * example, 0.3 m/s is 0.671 mph and gives "0.7mph", while 5 m/s is 11.18 mph and gives
     * "11mph".
     */
    fun getWindSpeed(windMps: Double): String {
        val windMph = windMps * 2.23694
        val roundedWindMph: Any = if (windMph < 1) {
            (windMph * 10).roundToInt() / 10.0
        } else {
            windMph.roundToInt()
        }
        return "$roundedWindMph" + "mph"
    }

    private fun convertCelsiusToFahrenheit(temp: Double): Double {
        return temp * 9 / 5 + 32
    }


    fun isChromeCustomTabsSupported(context: Context): Boolean {
        val serviceIntent = Intent("android.support.customtabs.action.CustomTabsService")
        serviceIntent.setPackage("com.android.chrome")
        val resolveInfos = context.packageManager.queryIntentServices(serviceIntent, 0)
        return !resolveInfos.isEmpty()
    }


    fun launchVoiceSearch(context: Context, searchSource: String) {
        VoiceSearchLauncher.start(context, searchSource, null)
    }

    /**
     * Shows only the largest non-zero unit, and hours wrap at 24. So 90,000,000 ms (25 h) gives "1
     * hr", and 125,000 ms gives "2 mins". Anything under one second, or an exact multiple of a
     * day, gives an empty string.
     */
    fun toDuration(time: Long): String {
        val seconds = (time / 1000 % 60)
        val minutes = (time / (1000 * 60) % 60)
        val hours = (time / (1000 * 60 * 60) % 24)
        return when {
            hours != 0L -> {
                "$hours hr"
            }
            minutes != 0L -> {
                "$minutes mins"
            }
            seconds != 0L -> {
                "$seconds seconds"
            }
            else -> {
                ""
            }
        }
    }

}
