/*
 * Lazily builds one shared AppDatabase in the news-database file, and later calls reuse it; when
 * the schema version changes without a migration, Room drops and recreates the tables, losing
 * cached rows.
 */
package com.welrovan.android.homepagenews.db

import android.content.Context

import androidx.room.Room

object AppDatabaseBuilder {
    private var INSTANCE: AppDatabase? = null


    private fun buildRoomDB(appContext: Context) =
        Room.databaseBuilder(
            appContext.applicationContext,
            AppDatabase::class.java,
            "news-database"
        ).fallbackToDestructiveMigration()
        .build()

    fun getInstance(context: Context): AppDatabase {
        if (INSTANCE == null) {
            synchronized(AppDatabase::class) {
                // Rechecked under the lock so threads that race past the first check still build a
                // single database.
                if (INSTANCE == null) {
                    INSTANCE = buildRoomDB(context)
                }
            }
        }
        return INSTANCE!!
    }
}
