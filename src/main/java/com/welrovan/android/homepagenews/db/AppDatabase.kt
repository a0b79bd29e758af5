/*
 * Room database with a single NewsEntity table at schema version 2, exposing NewsFeedDao as its
 * only data access.
 */
package com.welrovan.android.homepagenews.db

import androidx.room.Database
import androidx.room.RoomDatabase

import com.welrovan.android.homepagenews.db.dao.NewsFeedDao
import com.welrovan.android.homepagenews.db.entity.NewsEntity

@Database(entities = [NewsEntity::class], version = 2, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun newsFeedDao(): NewsFeedDao
}
