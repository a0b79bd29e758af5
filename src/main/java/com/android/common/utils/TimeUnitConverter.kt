/*
 * Lets Room store TimeUnit columns as enum constant names and read them back.
 */
package com.android.common.utils

import androidx.room.TypeConverter
import java.util.concurrent.TimeUnit

class TimeUnitConverter {

    @TypeConverter
    fun fromTimeUnit(priority: TimeUnit) = priority.name

    /**
     * Throws IllegalArgumentException when the stored text matches no constant name exactly.
     */
    @TypeConverter
    fun toTimeUnit(timeUnit: String) = TimeUnit.valueOf(timeUnit)
}
