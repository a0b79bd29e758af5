/*
 * Room queries over the cached news table: bulk upsert, full or per-category reads and deletes,
 * and an atomic clear-then-insert for refreshing the whole cache.
 */
package com.welrovan.android.homepagenews.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import com.welrovan.android.homepagenews.db.entity.NewsEntity

@Dao
interface NewsFeedDao {

    /**
     * Rows whose id already exists are overwritten rather than causing a constraint failure.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(newsFeedList: List<NewsEntity>)

    @Query("DELETE FROM NewsEntity")
    fun delete()

    @Query("SELECT * FROM NewsEntity ORDER BY id DESC")
    suspend fun getNews(): List<NewsEntity>

    /**
     * SQLite LIKE matches ASCII case-insensitively and honors % wildcards in the argument; the
     * returned LiveData re-emits whenever the table changes.
     */
    @Query("SELECT * FROM NewsEntity WHERE category LIKE (:categoryName) LIMIT 15")
    fun getNews(categoryName: String?): LiveData<List<NewsEntity>>

    /**
     * Both steps run in one transaction, so readers never see the empty table between the delete
     * and the insert.
     */
    @Transaction
    suspend fun deleteAllAndInsert(newsFeedList: List<NewsEntity>) {
        delete()
        insertAll(newsFeedList)
    }

    @Query("DELETE FROM NewsEntity WHERE category LIKE (:categoryName) ")
    fun delete(categoryName:String?)
}
