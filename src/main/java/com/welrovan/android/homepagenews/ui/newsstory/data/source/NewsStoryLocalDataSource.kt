/*
 * Copies NewsEntity rows into NewsFeed models and back field by field, running each database
 * access on the IO dispatcher. Reading wraps the mapped DAO output in a success Result, and
 * storing hands the mapped list to deleteAllAndInsert.
 */
package com.welrovan.android.homepagenews.ui.newsstory.data.source

import com.welrovan.android.homepagenews.api.Result
import com.welrovan.android.homepagenews.db.dao.NewsFeedDao
import com.welrovan.android.homepagenews.db.entity.NewsEntity
import com.welrovan.android.homepagenews.model.NewsFeed
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NewsStoryLocalDataSource(private val newsDao: NewsFeedDao) : NewsStoryDataSource {

    override suspend fun getNews(): Result<List<NewsFeed>?> = withContext(Dispatchers.IO) {
        // A null from the DAO stays null and is still returned as success, so callers must handle
        // a null list.
        val newsFeeds = newsDao.getNews()?.map {
            return@map NewsFeed(
                it.id, it.imageUrl, it.title, it.description, it.tag, it.referenceUrl,
                it.targetUrl, it.category, it.timestampPosted, it.videoUrl, it.source,
                it.displayCategory, it.relatedArticles, it.fscore
            )
        }
        Result.success(newsFeeds)
    }

    suspend fun storeNewsStories(newsFeeds: List<NewsFeed>?) = withContext(Dispatchers.IO) {
        // A null input returns early without touching the database, while an empty list still
        // reaches deleteAllAndInsert.
        val newsEntities = newsFeeds?.map {
            return@map NewsEntity(
                it.id, it.imageUrl, it.title, it.description, it.tag, it.referenceUrl,
                it.targetUrl, it.category, it.timestampPosted, it.videoUrl, it.source,
                it.displayCategory, it.relatedArticles, it.fscore
            )
        } ?: return@withContext
        newsDao.deleteAllAndInsert(newsEntities)
    }

}
