package browserinternal

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import com.welrovan.android.App
import java.io.IOException

class NewsFeedActivityViewModel(application: Application) : AndroidViewModel(application) {

    val newsRepository = NewsRepository(App.getContext())

    val newsFeedLiveData = MediatorLiveData<List<NewsItem>>()

    /** Shows the fetched news; when the server can't be reached, the stored copy instead. */
    suspend fun fetchNews() {
        newsFeedLiveData.value = try {
            newsRepository.fetchNews()
        } catch (e: IOException) {
            LogUtils.logException(e)
            newsRepository.readStored()
        }
    }
}
