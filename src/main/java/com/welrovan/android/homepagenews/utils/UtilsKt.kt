/*
 * Top-level helpers, exposed to Java as the class UtilsKt, for sizing, list trimming, category
 * colors and analytics. None of them keep state. Colors and analytics events are built fresh on
 * each call from the arguments.
 */
@file:JvmName("UtilsKt")

package com.welrovan.android.homepagenews.utils

import android.content.Context
import android.content.res.Resources

import androidx.core.content.ContextCompat

import com.welrovan.android.model.CustomAnalyticsEvent
import com.welrovan.android.analytics.CustomAnalyticsSdk
import com.welrovan.android.homepagenews.R
import com.welrovan.android.homepagenews.enums.NewsItem

/**
 * Uses the system display density rather than a Context, and truncates the result. At density
 * 2.625, 10 dp gives 26 px.
 */
fun Int.dpToPx(): Int {
    return (this * Resources.getSystem().displayMetrics.density).toInt()
}

/**
 * Always returns a new ArrayList holding at most count leading items, and a list no longer than
 * count is copied whole. A negative count makes take throw.
 */
fun List<String>.getSubList(count: Int): ArrayList<String> {
    if (isEmpty()) return ArrayList()
    return if (size > count) ArrayList(take(count))
    else ArrayList(this)
}


/**
 * Checks the category against each NewsItem category in turn. An unmatched category returns 0,
 * which is fully transparent.
 */
fun getCategoryColor(context: Context, category: String): Int {
    return if (category == NewsItem.WORLD.category) ContextCompat.getColor(
        context,
        R.color.category_color_1
    )
    else if (category == NewsItem.US_NEWS.category) ContextCompat.getColor(
        context,
        R.color.category_color_2
    )
    else if (category == NewsItem.TECHNOLOGY.category) ContextCompat.getColor(
        context,
        R.color.category_color_3
    )
    else if (category == NewsItem.SPORTS.category) ContextCompat.getColor(
        context,
        R.color.category_color_4
    )
    else if (category == NewsItem.SCIENCE.category) ContextCompat.getColor(
        context,
        R.color.category_color_5
    )
    else if (category == NewsItem.HEALTH.category) ContextCompat.getColor(
        context,
        R.color.category_color_6
    )
    else if (category == NewsItem.ENTERTAINMENT.category) ContextCompat.getColor(
        context,
        R.color.category_color_7
    )
    else if (category == NewsItem.FINANCE.category) ContextCompat.getColor(
        context,
        R.color.category_color_8
    )
    else 0

}

/**
 * Entries with a null key are skipped. A null map still sends the event, with no properties.
 */
fun sendEvent(eventName: String, map: Map<String?, Any?>?) {
    val event = CustomAnalyticsEvent.Event.newEvent(eventName)
    map?.forEach {
        it.key?.let { key -> event.mEvent.addProperty(key, it.value) }
    }
    CustomAnalyticsSdk.push(event)
}
