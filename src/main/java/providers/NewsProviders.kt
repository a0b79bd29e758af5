/*
 * Adapts the news component's getters to javax.inject providers for the news API service, the feed
 * DAO and the headlines cache, calling the component again on every get().
 */
package providers

import com.welrovan.android.homepagenews.api.NewsApiService
import com.welrovan.android.homepagenews.data.PublishersRepository
import com.welrovan.android.homepagenews.db.dao.NewsFeedDao
import com.welrovan.android.homepagenews.di.component.NewsAppComponent
import javax.inject.Provider
import publishernews.HeadlinesCache

class NewsApiProvider(private val component: NewsAppComponent) : Provider<NewsApiService> {
    override fun get(): NewsApiService = component.getNewsApiService()
}

class NewsDatabaseProvider(private val component: NewsAppComponent) : Provider<NewsFeedDao> {
    override fun get(): NewsFeedDao = component.getNewsFeedDao()
}

/** The headlines cache, reading from the news server of this component. */
class NewsCacheProvider(private val component: NewsAppComponent) : Provider<HeadlinesCache> {
    /**
     * Returns the one shared cache but gives it a new PublishersRepository on every get(),
     * replacing the one set before.
     */
    override fun get(): HeadlinesCache = HeadlinesCache.instance.also {
        it.repository = PublishersRepository(component.getNewsRepository(), component.getSharedPreference(), component.getNewsApiService())
    }
}

typealias NewsLocalProvider = component.PreferencesRepositoryProvider
