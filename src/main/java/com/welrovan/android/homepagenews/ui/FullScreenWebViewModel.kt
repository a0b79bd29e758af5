package com.welrovan.android.homepagenews.ui

import android.util.Base64
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welrovan.android.homepagenews.data.NewsRepository
import com.welrovan.android.homepagenews.model.UserInterestRequest
import kotlinx.coroutines.launch

class FullScreenWebViewModel(private val newsRepository: NewsRepository) : ViewModel() {

    /**
     * Records that the article at [url] was read during the visit [uniqueId]; the url goes out
     * Base64-encoded (url-safe, no wrap), as the other news screens send it.
     */
    fun postUserInterest(url: String, uniqueId: String) {
        viewModelScope.launch {
            val encodedBytes =
                Base64.encodeToString(url.toByteArray(), Base64.NO_WRAP or Base64.URL_SAFE)
            newsRepository.postUserInterest(UserInterestRequest(encodedBytes, uniqueId))
        }
    }
}
