/*
 * Detects calendar-day changes from time broadcasts. Subclasses register using getIntentFilter and
 * implement onDayChanged. onReceive calls onDayChanged when today's yyMMdd string differs from the
 * stored date's string, then stores the new date.
 */
package com.welrovan.android

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

abstract class DayChangedReceiver : BroadcastReceiver() {
    abstract fun onDayChanged()

    private val dateFormat: SimpleDateFormat by lazy {
        SimpleDateFormat("yyMMdd", Locale.getDefault())
    }

    /**
     * Set when the receiver is created, so the first callback fires only once the day differs from
     * the creation day.
     */
    private var currentDate: Date? = Date()

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        val date = Date()
        // Notify only when the formatted day differs from the last seen one
        if (action == Intent.ACTION_TIME_TICK || action == Intent.ACTION_TIME_CHANGED || action == Intent.ACTION_TIMEZONE_CHANGED) {
            // Ticks later in the same day give the same string; a time or zone change can also
            // move the day.
            if (dateFormat.format(date) != dateFormat.format(currentDate)) {
                currentDate = date
                onDayChanged()
            }
        }
    }

    companion object {
        @JvmStatic
        fun getIntentFilter(): IntentFilter {
            return IntentFilter().apply {
                addAction(Intent.ACTION_TIME_TICK)
                addAction(Intent.ACTION_TIMEZONE_CHANGED)
                addAction(Intent.ACTION_TIME_CHANGED)
            }
        }
    }
}
