/*
 * Wraps injected dependency providers into Provider<ViewModel> factories. Each get() on a returned
 * provider fetches the dependency at that moment and constructs a new view model.
 */
package headlines

import androidx.lifecycle.ViewModel
import com.welrovan.android.homepagenews.ui.newsstory.ui.NewsStoryProvider
import com.welrovan.android.sidebar.util.SharedPreferences
import javax.inject.Provider
import publishernews.HeadlinesCache
import store.HeadlineStore

object HeadlinesProvider {
    fun forNewsStory(local: Provider<SharedPreferences>): Provider<ViewModel> = Provider { NewsStoryProvider(local.get()) }

    fun forHeadlineStore(cache: Provider<HeadlinesCache>): Provider<ViewModel> = Provider { HeadlineStore(cache.get()) }
}
