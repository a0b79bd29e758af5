/*
 * Provider that fetches the news API and builds a new PublisherSource view model on each get().
 */
package loader

import androidx.lifecycle.ViewModel
import com.welrovan.android.homepagenews.api.NewsApiService
import javax.inject.Provider
import publisher.PublisherSource

object PublisherLoader {
    fun create(newsApi: Provider<NewsApiService>): Provider<ViewModel> = Provider { PublisherSource(newsApi.get()) }
}
