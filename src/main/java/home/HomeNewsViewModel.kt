package home

import androidx.lifecycle.ViewModel
import com.welrovan.android.homepagenews.data.NewsRepository

/** The home news feed's view model in the publisher screens' factory; they never ask for it. */
class HomeNewsViewModel(val newsRepository: NewsRepository) : ViewModel()
