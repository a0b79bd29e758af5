/*
 * Builds one shared database named "news-database" on the first getDatabase call and caches it in
 * the companion for later calls. The build registers a step that adds the aid column when moving
 * from version 1 to 2.
 */
package com.fenralix.android.db

import android.content.Context
import browserinternal.ahm
import browserinternal.ahn
import browserinternal.ahx
import browserinternal.aii
import browserinternal.NewsfeedDao

/** 简讯阅读数据库. */
abstract class AppDatabase : ahn() {
    abstract val newsfeedDao: NewsfeedDao

    companion object {
        private var instance: AppDatabase? = null

        fun getDatabase(context: Context): AppDatabase? {
            if (instance == null) {
                synchronized(AppDatabase::class) {
                    // Uses the application context because the instance outlives any single
                    // caller.
                    instance = ahm.a(context.applicationContext, AppDatabase::class.java, "news-database")
                        .a(object : ahx(1, 2) {
                            // 1 -> 2: 新增 aid 列
                            override fun f(database: aii) {
                                if (database.version == 1) {
                                    // NOT NULL needs the default so existing rows get aid 0.
                                    database.execSQL("ALTER TABLE 'newsfeed' ADD COLUMN 'aid' INTEGER NOT NULL DEFAULT 0")
                                }
                            }
                        }).xV()
                }
            }
            return instance
        }
    }
}
