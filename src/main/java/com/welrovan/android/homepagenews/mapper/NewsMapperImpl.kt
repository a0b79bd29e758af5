/*
 * Copies a NewsFeed into a NewsEntity and back, field by field and by position, so both
 * constructors must keep the same parameter order; a reorder between fields of the same type would
 * swap their values silently.
 */
package com.welrovan.android.homepagenews.mapper

import com.welrovan.android.homepagenews.db.entity.NewsEntity
import com.welrovan.android.homepagenews.model.NewsFeed

class NewsMapperImpl : NewsMapper {

    override fun mapNewsModelToEntity(newsData: NewsFeed): NewsEntity = with(newsData) {
        NewsEntity(
            id, imageUrl, title, description, tag, referenceUrl, targetUrl, category,
            timestampPosted, videoUrl, source, displayCategory, relatedArticles, fscore
        )
    }

    override fun mapNewsEntityToModel(newsEntity: NewsEntity): NewsFeed = with(newsEntity) {
        NewsFeed(
            id, imageUrl, title, description, tag, referenceUrl, targetUrl, category,
            timestampPosted, videoUrl, source, displayCategory, relatedArticles, fscore
        )
    }
}
