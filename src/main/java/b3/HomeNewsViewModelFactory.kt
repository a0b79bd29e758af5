/*
 * Turns a repository provider into a view model provider; every get() creates a new
 * HomeNewsViewModel with the repository fetched at that moment.
 */
package b3

import androidx.lifecycle.ViewModel
import com.welrovan.android.homepagenews.data.NewsRepository
import home.HomeNewsViewModel
import javax.inject.Provider

object HomeNewsViewModelFactory {
    fun create(newsRepository: Provider<NewsRepository>): Provider<ViewModel> =
        Provider { HomeNewsViewModel(newsRepository.get()) }
}
