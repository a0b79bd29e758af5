/*
 * Carries three dependencies as public properties: a news repository, a publishers repository and
 * a preferences wrapper. It has no state or logic of its own.
 */
package xc

import androidx.lifecycle.ViewModel
import com.welrovan.android.homepagenews.data.NewsRepository
import com.welrovan.android.homepagenews.data.PublishersRepository
import com.welrovan.android.sidebar.util.SharedPreferences

class SourcesViewModel(
    val newsRepository: NewsRepository,
    val preferences: SharedPreferences,
    val publishersRepository: PublishersRepository
) : ViewModel()
