/*
 * Holds a user's news provider choices: it loads saved preferences, serves a paged provider list
 * and a debounced search, tracks selections in memory, and sends the final choice to the
 * repository. currentSelectedSources is the shared working set. Add and remove calls change it,
 * each paged data source gets it by reference, and getMySources and firePublicationEvents read it.
 * savedSources is the snapshot taken from preferences at start-up, and the search results and
 * analytics diffs are compared against it. Results reach the UI through LiveData, mostly by
 * postValue.
 */
package com.welrovan.android.homepagenews.ui.providers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.welrovan.android.model.CustomAnalyticsEvent
import com.welrovan.android.analytics.CustomAnalyticsSdk
import com.welrovan.android.homepagenews.api.Result
import com.welrovan.android.homepagenews.data.NewsRepository
import com.welrovan.android.homepagenews.data.source.PagedNewsProviderSource
import com.welrovan.android.homepagenews.model.NewsFilterRequest
import com.welrovan.android.homepagenews.model.NewsFilterResponse
import com.welrovan.android.homepagenews.model.NewsProvider
import com.welrovan.android.homepagenews.model.NewsProviderResponse
import com.welrovan.android.homepagenews.utils.minus
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch

class ProvidersViewModel(private val newsRepository: NewsRepository) : ViewModel() {

    var listData: PagedNewsProviderSource? = null
    /**
     * Only add and remove calls that pass countSelected change this counter, and each change is
     * posted to selectedItemCountLiveData.
     */
    var selectedItemCount: Int = 0
    /**
     * Each PagedNewsProviderSource receives this same list instance, so later in-place adds and
     * removes apply to the list that source holds.
     */
    var currentSelectedSources: MutableList<NewsProvider> = arrayListOf()
    /**
     * Filled once in init from the stored preferences and used as the baseline for search
     * filtering and for the added or removed analytics diff.
     */
    var savedSources: MutableList<NewsProvider> = arrayListOf()
    var mySourcesListLiveData = MutableLiveData<List<NewsProvider>>()
    val filterNewsResponseLiveData = MutableLiveData<Result<NewsFilterResponse>>()
    var mySourcesLoaderLiveData = MutableLiveData<Boolean>()
    var refreshListLiveData = MutableLiveData<Boolean>()
    var paginationStatusLivedata = MutableLiveData<Result<List<NewsProvider>>>()
    /**
     * With CONFLATED, only the newest unread query is kept, so rapid sends overwrite each other
     * before searchResult collects them.
     */
    val queryChannel = BroadcastChannel<String>(Channel.CONFLATED)
    var selectedItemCountLiveData = MutableLiveData<Int>()

    init {
        // Preferences load in viewModelScope and fill the existing list in place; savedSources
        // keeps a copy so later edits to currentSelectedSources can be diffed against it.
        viewModelScope.launch {
            val selectedSources = newsRepository.getUserPreferences()
            selectedSources?.let { currentSelectedSources.addAll(it) }
            savedSources.addAll(currentSelectedSources)
        }
    }

    val sourcesPagedListLiveData: LiveData<PagedList<NewsProvider>> = initializeSourcesListLiveData()

    @Suppress("DEPRECATION_ERROR")
    @OptIn(ExperimentalCoroutinesApi::class, FlowPreview::class)
    val searchResult = queryChannel.asFlow()
        .debounce(500)
        .mapLatest { query ->
            return@mapLatest try {
                val result = newsRepository.getSourcesForSearchTerm(query, 25)
                return@mapLatest when (result.status) {
                    // On success, the providers are passed with savedSources and an id selector to
                    // the minus helper. A null response or null provider list gives a success
                    // wrapping null.
                    Result.Status.SUCCESS -> Result.success((result.data as NewsProviderResponse?)?.newsProviders?.minus(
                        savedSources
                    ) { it.id })
                    Result.Status.ERROR -> Result.error(result.message, null)
                    else -> Result.loading(null)
                }
            } catch (e: Throwable) {
                // Cancellation is rethrown so mapLatest can abandon a superseded search. Any other
                // failure becomes an error result with an empty message.
                if (e is CancellationException) throw e
                return@mapLatest Result.error("", null)
            }
        }.asLiveData()

    /**
     * Placeholders are off and PREFETCH_DISTANCE is 5, so the next page is requested when the list
     * gets within 5 items of the loaded end.
     */
    private fun initializeSourcesListLiveData(): LiveData<PagedList<NewsProvider>> {
        val config = PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setPrefetchDistance(PREFETCH_DISTANCE)
            .build()
        val dataSourceFactory = object : DataSource.Factory<Int, NewsProvider>() {
            // Paging calls create for each new data source, for example after invalidation, so
            // listData always points at the newest source.
            override fun create(): DataSource<Int, NewsProvider> {
                listData = PagedNewsProviderSource(
                    newsRepository,
                    currentSelectedSources,
                    viewModelScope,
                    paginationStatusLivedata
                )
                return listData as PagedNewsProviderSource
            }
        }
        return LivePagedListBuilder(dataSourceFactory, config).build()
    }

    /**
     * A provider already in the list (by equals) is ignored, and then the counter does not move
     * either.
     */
    fun addNewsSource(newsProvider: NewsProvider, countSelected: Boolean = false) {
        if (currentSelectedSources.contains(newsProvider).not()) {
            currentSelectedSources.add(newsProvider)
            if (countSelected) {
                selectedItemCount += 1
                selectedItemCountLiveData.postValue(selectedItemCount)
            }

        }
    }


    /**
     * Runs on Dispatchers.IO and pushes one analytics event per provider id whose provider is in
     * the current set but not the saved one, then one per provider in the saved set but not the
     * current one.
     */
    fun firePublicationEvents() {
        viewModelScope.launch(Dispatchers.IO) {
            // This is the standard Iterable.minus, which keeps elements of the current list that
            // are not contained in savedSources.
            val sourcesAdded = currentSelectedSources.minus(savedSources)
            for (sourceAdded in sourcesAdded) {
                val event = CustomAnalyticsEvent.Event.newEvent("publication_source_added")
                event.mEvent.addProperty("strvalue", sourceAdded.id)
                CustomAnalyticsSdk.push(event)
            }
            val sourcesRemoved = savedSources.minus(currentSelectedSources)
            for (sourceRemoved in sourcesRemoved) {
                val event = CustomAnalyticsEvent.Event.newEvent("publication_source_removed")
                event.mEvent.addProperty("strvalue", sourceRemoved.id)
                CustomAnalyticsSdk.push(event)
            }
        }
    }

    fun getMySources() {
        viewModelScope.launch {
            mySourcesLoaderLiveData.postValue(true)
            // When selections already exist in memory, they are posted as they are and the
            // repository is not asked again.
            if (currentSelectedSources.isNotEmpty()) {
                mySourcesLoaderLiveData.postValue(false)
                mySourcesListLiveData.postValue(currentSelectedSources)
                return@launch
            }
            val selectedSources = newsRepository.getUserPreferences()
            // A null preference result becomes an empty list, so observers always receive a
            // non-null list.
            currentSelectedSources = selectedSources?.toMutableList() ?: arrayListOf()
            mySourcesLoaderLiveData.postValue(false)
            mySourcesListLiveData.postValue(currentSelectedSources)
        }
    }

    fun refreshAllSources() {
        refreshListLiveData.postValue(true)
    }

    /**
     * Matches on id rather than equals, and removes every entry with that id.
     */
    fun removeNewsSource(newsProvider: NewsProvider, countSelected: Boolean = false) {
        currentSelectedSources.removeAll {
            it.id == newsProvider.id
        }
        if (countSelected) {
            // The counter is decremented whenever countSelected is true, without checking whether
            // anything was removed.
            selectedItemCount -= 1
            selectedItemCountLiveData.postValue(selectedItemCount)
        }
    }

    fun saveUserPreference(
        userId: String,
        newsProviders: List<NewsProvider>
    ) {
        viewModelScope.launch {
            try {
                // Keep only the first provider for each id
                val seen: MutableSet<String> = java.util.HashSet()
                val filteredList: MutableList<NewsProvider> = java.util.ArrayList<NewsProvider>()
                for (source in newsProviders) {
                    if (seen.add(source.id)) filteredList.add(source)
                }
                val newsProvidersString =
                    filteredList.joinToString(",") { source -> source.id }

                val newsFilterRequest = NewsFilterRequest(
                    userId,
                    newsProvidersString
                )
                // Loading is posted before the network call, so observers see loading and then the
                // response or an error.
                filterNewsResponseLiveData.postValue(Result.loading(null))
                val filterNewsResponse = newsRepository.filterNews(newsFilterRequest)
                if (filterNewsResponse.status == Result.Status.SUCCESS) {
                    // Local preferences are written only when the filter request succeeds, and
                    // they take the newsProviders argument as passed.
                    newsRepository.saveUserNewsPublicationPreference(newsProviders)
                }
                filterNewsResponseLiveData.postValue(filterNewsResponse)
            } catch (e: Exception) {
                // Failures other than cancellation are reported as an error result
                if (e is CancellationException) throw e
                // A null exception message becomes an empty string in the error result.
                filterNewsResponseLiveData.postValue(Result.error(e.message ?: "", null))
            }
        }
    }

    companion object {
        private const val PREFETCH_DISTANCE = 5
    }
}
