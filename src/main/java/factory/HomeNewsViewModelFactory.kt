/*
 * A view-model provider for the home news screen, and each get builds a HomeNewsViewModel.
 */
package factory

import androidx.lifecycle.ViewModel
import com.welrovan.android.homepagenews.data.NewsRepository
import com.welrovan.android.homepagenews.data.PublishersRepository
import com.welrovan.android.sidebar.util.SharedPreferences
import home.HomeNewsViewModel
import javax.inject.Provider

class HomeNewsViewModelFactory(
    private val newsRepository: Provider<NewsRepository>,
    private val preferences: Provider<SharedPreferences>,
    private val publishers: Provider<PublishersRepository>
) : Provider<ViewModel> {
    /**
     * Nothing is cached here, so two get calls yield two separate view models.
     */
    override fun get(): ViewModel = HomeNewsViewModel(newsRepository.get())
}
