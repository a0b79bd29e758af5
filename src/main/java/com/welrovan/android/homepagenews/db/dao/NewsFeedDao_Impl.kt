/*
 * Reads and writes rows of the NewsEntity table for the news feed through Room. Writes go through
 * one reusable insert adapter and two shared delete statements, each inside a transaction; the
 * suspend methods hand their work to CoroutinesRoom, while the others block the caller. Both read
 * paths turn cursor rows into NewsEntity objects through readAll, and the category query is
 * wrapped in LiveData that reruns whenever NewsEntity changes.
 */
package com.welrovan.android.homepagenews.db.dao

import androidx.lifecycle.LiveData
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.room.withTransaction
import androidx.sqlite.db.SupportSQLiteStatement
import android.database.Cursor
import com.welrovan.android.homepagenews.db.entity.NewsEntity
import java.util.concurrent.Callable

class NewsFeedDao_Impl(private val __db: RoomDatabase) : NewsFeedDao {

    private val __insertionAdapterOfNewsEntity = object : EntityInsertionAdapter<NewsEntity>(__db) {
        // OR REPLACE means a feed item whose id is already stored overwrites that row, so
        // reloading the same items never fails on the primary key.
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `NewsEntity` (`id`,`imageUrl`,`title`,`description`,`tag`,`referenceUrl`,`targetUrl`,`category`,`timestampPosted`,`videoUrl`,`source`,`displayCategory`,`fscore`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement?, entity: NewsEntity) {
            if (statement == null) return
            statement.bindLong(1, entity.id)
            bindString(statement, 2, entity.imageUrl)
            bindString(statement, 3, entity.title)
            bindString(statement, 4, entity.description)
            bindString(statement, 5, entity.tag)
            bindString(statement, 6, entity.referenceUrl)
            bindString(statement, 7, entity.targetUrl)
            bindString(statement, 8, entity.category)
            bindString(statement, 9, entity.timestampPosted)
            bindString(statement, 10, entity.videoUrl)
            bindString(statement, 11, entity.source)
            bindString(statement, 12, entity.displayCategory)
            val fscore = entity.fscore
            // A missing fscore is stored as NULL rather than 0, so readAll can give back null.
            if (fscore == null) statement.bindNull(13) else statement.bindDouble(13, fscore)
        }
    }

    private val __preparedStmtOfDelete = object : SharedSQLiteStatement(__db) {
        override fun createQuery(): String = "DELETE FROM NewsEntity"
    }

    private val __preparedStmtOfDeleteByCategory = object : SharedSQLiteStatement(__db) {
        // LIKE makes % and _ in the category act as wildcards and, in SQLite, ignores ASCII case;
        // binding NULL makes the test NULL, so nothing matches.
        override fun createQuery(): String = "DELETE FROM NewsEntity WHERE category LIKE (?) "
    }

    override suspend fun insertAll(newsFeedList: List<NewsEntity>) {
        // true asks CoroutinesRoom for a transaction; the whole list is written in one
        // transaction, so if any row throws, none of the list is kept.
        CoroutinesRoom.execute(__db, true, Callable {
            __db.beginTransaction()
            try {
                __insertionAdapterOfNewsEntity.insert(newsFeedList)
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        })
    }

    override fun delete() {
        __db.assertNotSuspendingTransaction()
        // The shared statement is taken before the transaction and handed back in finally, so a
        // later call can reuse it even after a failure.
        val stmt = __preparedStmtOfDelete.acquire()
        __db.beginTransaction()
        try {
            stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
            __preparedStmtOfDelete.release(stmt)
        }
    }

    override suspend fun getNews(): List<NewsEntity> {
        // Highest id first; the one-off query is released inside the callable once the cursor has
        // been read.
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM NewsEntity ORDER BY id DESC", 0)
        return CoroutinesRoom.execute(__db, false, Callable {
            val cursor = query(__db, statement, false, null)
            try {
                readAll(cursor)
            } finally {
                cursor.close()
                statement.release()
            }
        })
    }

    override fun getNews(categoryName: String?): LiveData<List<NewsEntity>> {
        // At most 15 rows whose category matches the pattern; for example, sport% matches both
        // sport and sports.
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM NewsEntity WHERE category LIKE (?) LIMIT 15", 1)
        if (categoryName == null) statement.bindNull(1) else statement.bindString(1, categoryName)
        // The LiveData reruns call whenever NewsEntity is invalidated, reusing the bound statement
        // each time, so the statement is released only in finalize; the false flag runs each query
        // outside a transaction.
        return __db.invalidationTracker.createLiveData(arrayOf("NewsEntity"), false, object : Callable<List<NewsEntity>> {
            override fun call(): List<NewsEntity> {
                val cursor = query(__db, statement, false, null)
                try {
                    return readAll(cursor)
                } finally {
                    cursor.close()
                }
            }

            protected fun finalize() {
                statement.release()
            }
        })
    }

    override suspend fun deleteAllAndInsert(newsFeedList: List<NewsEntity>) {
        // withTransaction wraps the interface's default body, so whatever it deletes and inserts
        // is committed together or rolled back together.
        __db.withTransaction {
            super.deleteAllAndInsert(newsFeedList)
        }
    }

    override fun delete(categoryName: String?) {
        __db.assertNotSuspendingTransaction()
        val stmt = __preparedStmtOfDeleteByCategory.acquire()
        // As in getNews(categoryName), a null name matches no rows, so nothing is deleted.
        if (categoryName == null) stmt.bindNull(1) else stmt.bindString(1, categoryName)
        __db.beginTransaction()
        try {
            stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
            __preparedStmtOfDeleteByCategory.release(stmt)
        }
    }

    /**
     * Binds NULL for a missing string, so the nullable TEXT columns hold no value rather than an
     * empty string.
     */
    private fun bindString(statement: SupportSQLiteStatement, index: Int, value: String?) {
        if (value == null) statement.bindNull(index) else statement.bindString(index, value)
    }

    private fun readAll(cursor: Cursor): List<NewsEntity> {
        val id = getColumnIndexOrThrow(cursor, "id")
        val imageUrl = getColumnIndexOrThrow(cursor, "imageUrl")
        val title = getColumnIndexOrThrow(cursor, "title")
        val description = getColumnIndexOrThrow(cursor, "description")
        val tag = getColumnIndexOrThrow(cursor, "tag")
        val referenceUrl = getColumnIndexOrThrow(cursor, "referenceUrl")
        val targetUrl = getColumnIndexOrThrow(cursor, "targetUrl")
        val category = getColumnIndexOrThrow(cursor, "category")
        val timestampPosted = getColumnIndexOrThrow(cursor, "timestampPosted")
        val videoUrl = getColumnIndexOrThrow(cursor, "videoUrl")
        val source = getColumnIndexOrThrow(cursor, "source")
        val displayCategory = getColumnIndexOrThrow(cursor, "displayCategory")
        val fscore = getColumnIndexOrThrow(cursor, "fscore")
        // Sized from the cursor's row count, so the list never grows while reading.
        val result = ArrayList<NewsEntity>(cursor.count)
        while (cursor.moveToNext()) {
            // The argument passed after displayCategory has no column behind it and is always
            // null.
            result.add(
                NewsEntity(
                    cursor.getLong(id),
                    cursor.stringOrNull(imageUrl),
                    cursor.stringOrNull(title),
                    cursor.stringOrNull(description),
                    cursor.stringOrNull(tag),
                    cursor.stringOrNull(referenceUrl),
                    cursor.stringOrNull(targetUrl),
                    cursor.stringOrNull(category),
                    cursor.stringOrNull(timestampPosted),
                    cursor.stringOrNull(videoUrl),
                    cursor.stringOrNull(source),
                    cursor.stringOrNull(displayCategory),
                    null,
                    if (cursor.isNull(fscore)) null else cursor.getDouble(fscore)
                )
            )
        }
        return result
    }

    /**
     * Returns null for a NULL column without calling getString.
     */
    private fun Cursor.stringOrNull(index: Int): String? = if (isNull(index)) null else getString(index)
}
