/*
 * Providers for two view models that both wrap the headlines cache; each get() builds a new
 * instance around the cache the given provider yields at that moment.
 */
package articles

import androidx.lifecycle.ViewModel
import javax.inject.Provider
import publishernews.HeadlinesCache
import publishernews.NewsCategoryDialog

class ArticleStore(val cache: HeadlinesCache) : ViewModel()

object ArticleChangeHandler {
    fun forArticleStore(cache: Provider<HeadlinesCache>): Provider<ViewModel> = Provider { ArticleStore(cache.get()) }

    fun forViewModel(cache: Provider<HeadlinesCache>): Provider<ViewModel> = Provider { NewsCategoryDialog(cache.get()) }
}
