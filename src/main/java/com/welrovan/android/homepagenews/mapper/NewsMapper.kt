package com.welrovan.android.homepagenews.mapper

import com.welrovan.android.homepagenews.db.entity.NewsEntity
import com.welrovan.android.homepagenews.model.NewsFeed

/**
 * Converts between the feed model the screens use and the row stored in Room.
 */
interface NewsMapper {
    fun mapNewsModelToEntity(newsData: NewsFeed): NewsEntity

    fun mapNewsEntityToModel(newsEntity: NewsEntity): NewsFeed
}
