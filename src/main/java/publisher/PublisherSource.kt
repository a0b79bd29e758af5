/*
 * A view model that only holds the news API service given.
 */
package publisher

import androidx.lifecycle.ViewModel
import com.welrovan.android.homepagenews.api.NewsApiService

class PublisherSource(val newsApiService: NewsApiService) : ViewModel()
