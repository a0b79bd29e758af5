package repository

import androidx.lifecycle.ViewModel
import com.welrovan.android.homepagenews.api.NewsApiService
import com.welrovan.android.homepagenews.db.dao.NewsFeedDao
import javax.inject.Provider
import newslist.PublisherNewsConfig
import publishernews.HeadlinesCache

/** Builds the publisher news list's settings. */
class NewsRepository(
    private val newsApi: Provider<NewsApiService>,
    private val database: Provider<NewsFeedDao>,
    private val cache: Provider<HeadlinesCache>
) : Provider<ViewModel> {
    override fun get(): ViewModel = PublisherNewsConfig(newsApi.get(), database.get(), cache.get())
}
