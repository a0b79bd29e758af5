/*
 * Turns a repository provider into a view-model provider, and each get builds a new
 * NewsStoryListViewModel around what repository.get() returns.
 */
package dialogs

import androidx.lifecycle.ViewModel
import com.welrovan.android.homepagenews.ui.newsstory.data.NewsStoryRepository
import com.welrovan.android.homepagenews.ui.newsstory.ui.NewsStoryListViewModel
import javax.inject.Provider

object NewsCategoryDialog {
    fun create(repository: Provider<NewsStoryRepository>): Provider<ViewModel> =
        Provider { NewsStoryListViewModel(repository.get()) }
}
