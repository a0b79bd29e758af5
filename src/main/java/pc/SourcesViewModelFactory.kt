/*
 * Builds a new SourcesViewModel on every get(), pulling the news repository, preferences and
 * publishers repository from their providers at that moment.
 */
package pc

import androidx.lifecycle.ViewModel
import com.welrovan.android.homepagenews.data.NewsRepository
import com.welrovan.android.homepagenews.data.PublishersRepository
import com.welrovan.android.sidebar.util.SharedPreferences
import javax.inject.Provider
import xc.SourcesViewModel

class SourcesViewModelFactory(
    private val newsRepository: Provider<NewsRepository>,
    private val preferences: Provider<SharedPreferences>,
    private val publishers: Provider<PublishersRepository>
) : Provider<ViewModel> {
    override fun get(): ViewModel = SourcesViewModel(newsRepository.get(), preferences.get(), publishers.get())
}
