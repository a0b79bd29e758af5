/*
 * Fetches news stories through the repository and trims a story list down to a display count.
 * getNews posts the repository Result to newsStoriesLiveData. filterNews reads per-category quotas
 * from remote config and picks the top-scored stories of each listed category. It then fills any
 * gap with the best remaining stories and posts the selection to filteredNewsStoriesLiveData.
 */
package com.welrovan.android.homepagenews.ui.newsstory.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.welrovan.android.homepagenews.api.Result
import com.welrovan.android.homepagenews.enums.NewsItem
import com.welrovan.android.homepagenews.model.NewsFeed
import com.welrovan.android.homepagenews.ui.newsstory.data.NewsStoryRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONObject

import kotlin.math.min

class NewsStoryViewModel(val repository: NewsStoryRepository) : ViewModel() {
    private val _newsStoriesLiveData = MutableLiveData<Result<List<NewsFeed>?>>()
    val newsStoriesLiveData = _newsStoriesLiveData
    private val _filteredNewsStoriesLiveData = MutableLiveData<List<NewsFeed>>()
    val filteredNewsStoriesLiveData = _filteredNewsStoriesLiveData


    /**
     * Runs in viewModelScope, so the request is dropped if the ViewModel is cleared; the tab's
     * category and idesc and the id go to the repository unchanged.
     */
    fun getNews(newsTabItem: NewsItem, uniqueId: String) {
        viewModelScope.launch {
            _newsStoriesLiveData.postValue(
                repository.getNews(
                    newsTabItem.category,
                    newsTabItem.idesc,
                    uniqueId
                )
            )
        }
    }

    fun filterNews(numberOfStoriesToLoad: Int, newsFeedList: List<NewsFeed>?) {
        val remoteConfig = FirebaseRemoteConfig.getInstance()

        // Maximum number of stories to take from each category, in configured order
        val entries = remoteConfig.getString("news_stories_category_selection")
        val json = JSONObject(entries)
        val iterator = json.keys()

        // mutableMapOf gives a LinkedHashMap, so categories are visited in the order the keys were
        // read from the JSON.
        val categoriesMap = mutableMapOf<String, Int>()
        while (iterator.hasNext()) {
            val key = iterator.next()
            categoriesMap[key] = json.getInt(key)
        }

        val filteredNewsFeedList = mutableListOf<NewsFeed>()
        viewModelScope.launch(Dispatchers.Default) {
            val newsStories = newsFeedList?.groupBy { it.category }

            // The size check runs before a category is added, so one category can push the total
            // past the limit: with a limit of 5 and quotas a=3, b=3, taking 3 from a leaves 3 < 5,
            // so b adds up to 3 more, giving 6.
            categoriesMap.forEach { (category, maxArticleCount) ->
                if (filteredNewsFeedList.size < numberOfStoriesToLoad) {
                    val sortedNewsStories = newsStories?.get(category)?.sortedByDescending { it.fscore }
                    if (sortedNewsStories != null) {
                        val categorizedNewsList = sortedNewsStories.subList(0, min(maxArticleCount, sortedNewsStories.size))
                        filteredNewsFeedList.addAll(categorizedNewsList)
                    }
                }
            }

            // Fill the remaining slots with the highest scored stories not yet picked
            if (filteredNewsFeedList.size < numberOfStoriesToLoad) {
                newsFeedList?.sortedByDescending { it.fscore }?.forEach {
                    // contains compares by equals, so a story already taken by quota is not added
                    // twice.
                    if (!filteredNewsFeedList.contains(it) && filteredNewsFeedList.size < numberOfStoriesToLoad) {
                        filteredNewsFeedList.add(it)
                    }
                }
            }
            _filteredNewsStoriesLiveData.postValue(filteredNewsFeedList)
        }

    }
}
