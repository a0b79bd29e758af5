/*
 * Declares the Room database for AnalyticsEventEntity rows at schema version 4, exposes its DAO,
 * and supplies migrations that add columns when upgrading from version 2 or 3.
 */
package com.welrovan.android.analytics.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

@Database(entities = [AnalyticsEventEntity::class], exportSchema = false, version = 4)
abstract class EventDatabase : RoomDatabase() {
    abstract fun eventDao(): EventDao

    companion object {

        /**
         * Adds attempt; NOT NULL with DEFAULT 1 lets SQLite fill existing rows, which read as 1
         * afterwards.
         */
        @JvmField
        val MIGRATION_2_3: Migration = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "ALTER TABLE AnalyticsEventEntity ADD COLUMN attempt INTEGER NOT NULL DEFAULT 1"
                )
            }
        }

        /**
         * Adds syncServerFailure with default 0, so rows stored before version 4 read as zero.
         */
        @JvmField
        val MIGRATION_3_4: Migration = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "ALTER TABLE AnalyticsEventEntity ADD COLUMN syncServerFailure INTEGER NOT NULL DEFAULT 0"
                )
            }
        }
    }
}
