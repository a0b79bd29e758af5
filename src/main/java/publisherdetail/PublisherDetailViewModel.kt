/*
 * A view model that only holds the publishers repository given.
 */
package publisherdetail

import androidx.lifecycle.ViewModel
import com.welrovan.android.homepagenews.data.PublishersRepository

class PublisherDetailViewModel(val publishersRepository: PublishersRepository) : ViewModel()
