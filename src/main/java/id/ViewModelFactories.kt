/*
 * Factory providers for the news story, manage sources and saved news view models. Each get()
 * fetches the repository then and builds a fresh view model.
 */
package id

import androidx.lifecycle.ViewModel
import com.welrovan.android.homepagenews.data.PublishersRepository
import com.welrovan.android.homepagenews.ui.newsstory.data.NewsStoryRepository
import com.welrovan.android.homepagenews.ui.newsstory.ui.NewsStoryViewModel
import md.ManageSourcesViewModel
import saved.SavedNewsViewModel
import javax.inject.Provider

object ViewModelFactories {
    fun newsStoryFactory(repository: Provider<NewsStoryRepository>): Provider<ViewModel> =
        Provider { NewsStoryViewModel(repository.get()) }

    fun manageSourcesFactory(repository: Provider<PublishersRepository>): Provider<ViewModel> =
        Provider { ManageSourcesViewModel(repository.get()) }

    fun createSavedNews(repository: Provider<PublishersRepository>): Provider<ViewModel> =
        Provider { SavedNewsViewModel(repository.get()) }

    /**
     * Behaves exactly like newsStoryFactory, to which it delegates.
     */
    fun createNewsStory(repository: Provider<NewsStoryRepository>) = newsStoryFactory(repository)
}

/**
 * Second name for the same singleton object.
 */
typealias NewsViewModelFactories = ViewModelFactories
