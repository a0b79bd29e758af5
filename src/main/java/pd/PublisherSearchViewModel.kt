/*
 * A view model holding only the publishers repository given.
 */
package pd

import androidx.lifecycle.ViewModel
import com.welrovan.android.homepagenews.data.PublishersRepository

class PublisherSearchViewModel(val publishersRepository: PublishersRepository) : ViewModel()
