/*
 * Implements Cache: the mapper turns each NewsFeed into a NewsEntity, in input order, and the
 * whole batch goes to the news feed DAO in one insertAll call.
 */
package com.welrovan.android.homepagenews.cache

import com.welrovan.android.homepagenews.db.AppDatabase
import com.welrovan.android.homepagenews.db.entity.NewsEntity
import com.welrovan.android.homepagenews.mapper.NewsMapper
import com.welrovan.android.homepagenews.model.NewsFeed

class RoomCache(val mapper: NewsMapper, val appDatabase: AppDatabase) : Cache {

    override suspend fun saveNewsFeeds(newsFeeds: List<NewsFeed>) {
        val newsEntities: ArrayList<NewsEntity> = arrayListOf()
        for (newsFeed in newsFeeds) {
            newsEntities.add(mapper.mapNewsModelToEntity(newsData = newsFeed))
        }
        // Runs even for empty input, passing an empty list.
        appDatabase.newsFeedDao().insertAll(newsFeedList = newsEntities)
    }
}
