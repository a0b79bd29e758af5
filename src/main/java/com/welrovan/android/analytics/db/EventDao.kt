/*
 * Room access to the queued analytics events. insert returns the new row id, getPending returns at
 * most limit rows, and update and delete match a row by its primary key.
 */
package com.welrovan.android.analytics.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface EventDao {
    @Insert
    fun insert(event: AnalyticsEventEntity): Long

    /** The oldest stored events first. */
    @Query("SELECT * FROM AnalyticsEventEntity ORDER BY id ASC LIMIT :limit")
    fun getPending(limit: Int): List<AnalyticsEventEntity>

    @Update
    fun update(event: AnalyticsEventEntity)

    @Delete
    fun delete(event: AnalyticsEventEntity)
}
