/*
 * Keeps one mutable Joda time zone for the app, starting at the device default. update swaps it,
 * and an unknown id throws and leaves the previous zone. getTime returns the current epoch millis
 * whatever the zone.
 */
package com.welrovan.android.homepagenews.utils

import java.util.TimeZone

import org.joda.time.DateTime
import org.joda.time.DateTimeZone

object CurrentTimeZone {
    private var currentTimeZone: DateTimeZone = DateTimeZone.getDefault()

    fun update(timeZoneId: String) {
        currentTimeZone = DateTimeZone.forID(timeZoneId)
    }

    val jodaTimeZone: DateTimeZone
        get() = currentTimeZone

    fun getName(): String {
        return currentTimeZone.getNameKey(DateTime(currentTimeZone).millis)
    }

    fun getTime(): Long {
        return DateTime(currentTimeZone).millis
    }

    fun getTimeZone(): TimeZone = currentTimeZone.toTimeZone()

}
