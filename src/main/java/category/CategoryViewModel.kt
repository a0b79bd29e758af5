/*
 * A view model that holds the news repository it is built with.
 */
package category

import androidx.lifecycle.ViewModel
import com.welrovan.android.homepagenews.data.NewsRepository

class CategoryViewModel(val newsRepository: NewsRepository) : ViewModel()
