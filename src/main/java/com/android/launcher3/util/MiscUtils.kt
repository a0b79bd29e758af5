package com.android.launcher3.util

import java.util.Calendar
import java.util.Date

object MiscUtils {

    /** The user-active status is sent once per calendar day: true when [lastSent] was on an earlier day. */
    fun shouldSendUserActive(lastSent: Date): Boolean {
        val last = Calendar.getInstance().apply { time = lastSent }
        val now = Calendar.getInstance()
        return now.get(Calendar.YEAR) != last.get(Calendar.YEAR) ||
                now.get(Calendar.DAY_OF_YEAR) != last.get(Calendar.DAY_OF_YEAR)
    }
}
