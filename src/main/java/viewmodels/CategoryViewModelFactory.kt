/*
 * Returns a Provider whose every get() builds a new CategoryViewModel around newsRepository.get().
 */
package viewmodels

import androidx.lifecycle.ViewModel
import category.CategoryViewModel
import com.welrovan.android.homepagenews.data.NewsRepository
import javax.inject.Provider

object CategoryViewModelFactory {
    fun create(newsRepository: Provider<NewsRepository>): Provider<ViewModel> =
        Provider { CategoryViewModel(newsRepository.get()) }
}
