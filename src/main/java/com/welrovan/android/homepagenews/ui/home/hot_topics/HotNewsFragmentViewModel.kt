/*
 * Loads news for a search term from the repository on the ViewModel's coroutine scope and
 * republishes the outcome as a Result on LiveData for observers. It also posts a user-interest
 * request carrying the Base64-encoded URL. Only getNews writes the LiveData.
 */
package com.welrovan.android.homepagenews.ui.home.hot_topics

import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welrovan.android.homepagenews.api.Result
import com.welrovan.android.homepagenews.data.NewsRepository
import com.welrovan.android.homepagenews.model.NewsFeed
import com.welrovan.android.homepagenews.model.UserInterestRequest
import kotlinx.coroutines.launch

class HotNewsFragmentViewModel(private val newsRepository: NewsRepository) : ViewModel() {

    /**
     * Only the ViewModel writes this; observers get the read-only newsLiveData below.
     */
    private val _newsLiveData = MutableLiveData<Result<List<NewsFeed>>>()
    val newsLiveData: LiveData<Result<List<NewsFeed>>>
        get() = _newsLiveData

    fun getNews(searchTerm: String, id: String, uniqueId: String) {
        viewModelScope.launch {
            newsRepository.getNewsForSearchTerm(searchTerm, id, uniqueId)
                .also { result ->
                    val data = result.data
                    // The repository's status is mapped case by case into a fresh Result of the
                    // feed list.
                    when (result.status) {
                        Result.Status.SUCCESS -> {
                            data?.also {
                                // A success is posted only when both data and newsFeeds are
                                // non-null; otherwise observers receive no update.
                                data.newsFeeds?.let { _newsLiveData.postValue(Result.success(it)) }
                            }
                        }
                        Result.Status.ERROR -> {
                            // Only the message is carried over, so observers get an error with no
                            // data.
                            _newsLiveData.postValue(Result.error(result.message))
                        }
                        Result.Status.LOADING -> {
                            _newsLiveData.postValue(Result.loading())
                        }
                    }
                }
        }
    }

    fun postUserInterest(url: String, uniqueId: String) {
        viewModelScope.launch {
            // NO_WRAP keeps the output on one line, and URL_SAFE uses '-' and '_' in place of '+'
            // and '/'.
            val encodedBytes =
                Base64.encodeToString(url.toByteArray(), Base64.NO_WRAP or Base64.URL_SAFE)
            val userInterestRequest = UserInterestRequest(encodedBytes, uniqueId)
            // The repository's response is not read here.
            newsRepository.postUserInterest(userInterestRequest)
        }
    }
}
