/*
 * Groups unrelated extension helpers: a video check on NewsFeed, a key-based collection
 * difference, and view helpers for RecyclerView decorations, chip and text sizing, temperature
 * text, dialog showing and menu unchecking. They share no state; each acts only on its receiver
 * and arguments. Temperature text asks TemperatureController for the unit choice and symbol. Chip
 * styling matches exact FontFactor values to styles.
 */
@file:JvmName("ExtensionsKt")

package com.welrovan.android.homepagenews.utils

import android.util.TypedValue
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.chip.Chip
import com.google.android.material.navigation.NavigationView
import com.welrovan.android.homepagenews.R
import com.welrovan.android.homepagenews.data.FontFactor
import com.welrovan.android.homepagenews.model.NewsFeed
import kotlin.math.roundToInt

val NewsFeed.isVideoFeed: Boolean
    get() {
        // True only when a video URL is present and referenceUrl equals that host string exactly,
        // so any other form of referenceUrl gives false.
        return !videoUrl.isNullOrEmpty() && "youtube.com" == referenceUrl
    }

// Keeps the elements whose selector key matches no element of [others].
inline fun <T, R> Collection<T>.minus(others: Collection<T>, selector: (T) -> R): List<T> {
    // Each element is checked against every element of others, calling selector both times, so
    // cost grows as n·m. With empty others, every element is kept.
    return filter { x -> others.all { y -> selector(x) != selector(y) } }
}

fun <T> T.removeItemDecorations() where T : RecyclerView {
    // Always removing index 0 avoids skipping decorations as the indices shift, and the loop ends
    // once the count reaches zero.
    while (itemDecorationCount > 0) {
        removeItemDecorationAt(0)
    }
}

fun Chip.setChipTextAppearance(textPercentage: Float) {
    // Float equality is used, so a percentage that is not exactly one of the three FontFactor
    // values leaves the appearance unchanged.
    when (textPercentage) {
        FontFactor.SMALL.value -> {
            setTextAppearance(R.style.ChipTextSmallAppearance)
        }
        FontFactor.MEDIUM.value -> {
            setTextAppearance(R.style.ChipTextMediumAppearance)
        }
        FontFactor.LARGE.value -> {
            setTextAppearance(R.style.ChipTextLargeAppearance)
        }
    }
}

fun TextView.setTemperatureText(temperature: Double) {
    val temperatureController = TemperatureController
    // The input is treated as Celsius. For example, 21.6 becomes 21.6*9/5+32 = 70.88 and shows as
    // 71 in Fahrenheit mode, or as 22 otherwise, followed by the unit symbol.
    text = if (temperatureController.isFahrenheit(context))
        "${temperature.toFahrenheit().roundToInt()}${temperatureController.getTemperatureUnit()}"
    else
        "${temperature.roundToInt()}${temperatureController.getTemperatureUnit()}"
}

/**
 * Celsius to Fahrenheit, so 100.0 gives 212.0 and 0.0 gives 32.0.
 */
fun Double.toFahrenheit() = (this * 9 / 5) + 32

fun DialogFragment.showAllowingStateLoss(fragmentManager: FragmentManager, tag: String) {
    val ft = fragmentManager.beginTransaction()
    ft.add(this, tag)
    // Commits even after the host's state is saved, so no exception is thrown, but the dialog can
    // be missing after a state restore.
    ft.commitAllowingStateLoss()
}

fun BottomNavigationView.uncheckAllItems() {
    // Group 0 is made non-exclusive first so each item can be cleared, and exclusivity is restored
    // once nothing is checked.
    menu.setGroupCheckable(0, true, false)
    for (i in 0 until menu.size()) {
        menu.getItem(i).isChecked = false
    }
    menu.setGroupCheckable(0, true, true)
}

fun TextView.updateTextSizeByFactor(newFactor: Float) {
    // textSize is in pixels. For example, 42px at scaledDensity 3.0 is 14sp, and factor 1.2 sets
    // 16.8sp; repeated calls compound the factor.
    val oldSizeInSp = textSize / resources.displayMetrics.scaledDensity
    val newSizeInSp = newFactor * oldSizeInSp
    setTextSize(TypedValue.COMPLEX_UNIT_SP, newSizeInSp)
}

/**
 * Same unchecking as the BottomNavigationView version, applied to this menu's group 0.
 */
fun NavigationView.uncheckAllItems() {
    menu.setGroupCheckable(0, true, false)
    for (i in 0 until menu.size()) {
        menu.getItem(i).isChecked = false
    }
    menu.setGroupCheckable(0, true, true)
}
