/*
 * Provider factories that build a new publishers or publisher search view model on every get(),
 * taking the repository from the given provider at that moment.
 */
package od

import androidx.lifecycle.ViewModel
import com.welrovan.android.homepagenews.data.PublishersRepository
import javax.inject.Provider
import pd.PublisherSearchViewModel

class PublishersViewModel(val publishersRepository: PublishersRepository) : ViewModel()

object PublisherViewModelFactories {
    fun publishersFactory(repository: Provider<PublishersRepository>): Provider<ViewModel> =
        Provider { PublishersViewModel(repository.get()) }

    fun publisherSearchFactory(repository: Provider<PublishersRepository>): Provider<ViewModel> =
        Provider { PublisherSearchViewModel(repository.get()) }
}
