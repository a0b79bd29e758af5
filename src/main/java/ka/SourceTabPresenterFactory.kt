/*
 * Provider that fetches the news story repository and builds a new SourceTabPresenter view model
 * on each get().
 */
package ka

import androidx.lifecycle.ViewModel
import com.welrovan.android.homepagenews.ui.newsstory.data.NewsStoryRepository
import com.welrovan.android.homepagenews.ui.newsstory.ui.SourceTabPresenter
import javax.inject.Provider

object SourceTabPresenterFactory {
    fun create(repository: Provider<NewsStoryRepository>): Provider<ViewModel> =
        Provider { SourceTabPresenter(repository.get()) }
}
