/*
 * Adapts a NewsAppComponent to javax.inject Providers. Each get() asks the component again, so
 * whether the same instance comes back depends on the component.
 */
package component

import com.welrovan.android.homepagenews.data.NewsRepository
import com.welrovan.android.homepagenews.data.PublishersRepository
import com.welrovan.android.homepagenews.di.component.NewsAppComponent
import com.welrovan.android.homepagenews.ui.newsstory.data.NewsStoryRepository
import com.welrovan.android.sidebar.util.SharedPreferences
import javax.inject.Provider

/** Providers over the news component, handed to the publisher screens' view model factories. */
open class NewsRepositoryProvider(private val component: NewsAppComponent) : Provider<NewsRepository> {
    override fun get(): NewsRepository = component.getNewsRepository()
}

/**
 * Yields the sidebar's SharedPreferences wrapper, not android.content.SharedPreferences.
 */
open class PreferencesRepositoryProvider(private val component: NewsAppComponent) : Provider<SharedPreferences> {
    override fun get(): SharedPreferences = component.getSharedPreference()
}

open class PublishersRepositoryProvider(private val component: NewsAppComponent) : Provider<PublishersRepository> {
    /**
     * Unlike the other providers, this one builds a new PublishersRepository on every get(), from
     * the component's news repository, preferences and news API service.
     */
    override fun get(): PublishersRepository =
        PublishersRepository(component.getNewsRepository(), component.getSharedPreference(), component.getNewsApiService())
}

open class NewsStoryRepositoryProvider(private val component: NewsAppComponent) : Provider<NewsStoryRepository> {
    override fun get(): NewsStoryRepository = component.getNewsStoriesRepository()
}
