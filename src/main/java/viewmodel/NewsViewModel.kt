package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welrovan.android.model.CustomNews
import com.welrovan.android.model.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import preferences.PreferenceStore
import repository.NewsRepository
import tasks.FetchNewsSuspendLambda
import widgetdata.NewsResult
import widgetdata.NewsResultFactory

/**
 * Headlines of the news widget's category for a place, and which one is on show. The category is
 * the one last chosen (saved under "widget_last_news_category") until [categoryLiveData] changes.
 */
class NewsViewModel : ViewModel() {

    val newsLiveData = MutableLiveData<List<CustomNews>>()
    val errorLiveData = MutableLiveData<String>()
    val categoryLiveData = MutableLiveData<NewsResult>()

    var newsList: List<CustomNews> = emptyList()
    var position = 0

    fun currentNews(): CustomNews? = newsList.getOrNull(position)

    fun fetchNewsByLocation(latitude: Double?, longitude: Double?) {
        val category = categoryLiveData.value ?: NewsResultFactory.create(
            PreferenceStore.getString("widget_last_news_category", NewsResultFactory.TOP_NEWS) ?: NewsResultFactory.TOP_NEWS)
        viewModelScope.launch {
            val country = withContext(Dispatchers.Default, FetchNewsSuspendLambda()).orEmpty()
            val result = withContext(Dispatchers.IO) {
                NewsRepository.getService().fetchNews(category.primary, category.secondary, country, 0, latitude, longitude)
            }
            val news = result.data
            if (result.status == Result.Status.SUCCESS && !news.isNullOrEmpty()) {
                newsList = news
                position = 0
                newsLiveData.value = news
            } else {
                errorLiveData.value = result.message ?: "no news"
                // the loading screen listens to the news only: no news ends it too
                newsLiveData.value = emptyList()
            }
        }
    }
}
