/*
 * A view model that only holds the publishers repository it is given.
 */
package saved

import androidx.lifecycle.ViewModel
import com.welrovan.android.homepagenews.data.PublishersRepository

class SavedNewsViewModel(val publishersRepository: PublishersRepository) : ViewModel()
