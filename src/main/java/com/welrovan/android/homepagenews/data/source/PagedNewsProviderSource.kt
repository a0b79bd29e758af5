/*
 * Pages news providers from the repository into the Paging library, 25 per page, starting at page
 * 1. Each load runs in the given coroutine scope, posts its outcome to the shared status LiveData
 * and, on success only, hands the page to the paging callback. Fetched providers whose id matches
 * an entry in currentSelectedSources get isSelected set. Providers in the user's stored
 * preferences are then removed by id before delivery. Only forward paging happens.
 */
package com.welrovan.android.homepagenews.data.source

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource

import com.welrovan.android.homepagenews.api.Result
import com.welrovan.android.homepagenews.data.NewsRepository
import com.welrovan.android.homepagenews.model.NewsProvider
import com.welrovan.android.homepagenews.utils.minus

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * News provider list pagination using PageKeyedDataSource
 */
class PagedNewsProviderSource(
    private val newsRepository: NewsRepository,
    private val currentSelectedSources: List<NewsProvider>,
    private val scope: CoroutineScope,
    private val paginationStatusLivedata: MutableLiveData<Result<List<NewsProvider>>>
) : PageKeyedDataSource<Int, NewsProvider>() {

    /**
     * Requests page 1 and reports next key 2 with no previous key, so later pages come through
     * loadAfter starting at 2.
     */
    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, NewsProvider>
    ) {

        scope.launch {
            val response = newsRepository.getNewsProviders(1, 25)
            // Only SUCCESS falls through; ERROR and LOADING post their status and return without
            // calling the callback, so no page is delivered for that request.
            when (response.status) {
                Result.Status.SUCCESS -> Unit
                Result.Status.ERROR -> {
                    paginationStatusLivedata.postValue(Result.error(response.message))
                    return@launch
                }
                Result.Status.LOADING -> {
                    paginationStatusLivedata.postValue(Result.loading())
                    return@launch
                }
            }

            // Null data or a null provider list yields an empty page rather than failing.
            val newsProviderList = arrayListOf<NewsProvider>().apply {
                addAll(response.data?.newsProviders ?: listOf())
            }
            val userSelectedProvider = newsRepository.getUserPreferences() ?: listOf()
            if (currentSelectedSources.isNotEmpty()) {
                // map is used only for its side effect of flagging providers; its result is
                // discarded.
                newsProviderList.map { newsProvider ->
                    currentSelectedSources.forEach { selectedProvider ->
                        if (newsProvider.id == selectedProvider.id)
                            newsProvider.isSelected = true
                    }
                }
            }
            // Providers the user already follows are left out, matched by id
            val difference = newsProviderList.minus(userSelectedProvider) { it.id }
            // Observers of the status LiveData get the same filtered list the pager receives.
            paginationStatusLivedata.postValue(Result.success(difference))
            // Example: 25 fetched and 3 of them already followed means 22 items are delivered,
            // with next key 2.
            callback.onResult(difference, null, 2)
        }
    }

    /**
     * Loads page params.key and reports key + 1 as the next key, so key 2 leads to a request for
     * key 3.
     */
    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, NewsProvider>) {
        scope.launch {
            val key = params.key
            val response = newsRepository.getNewsProviders(key, 25)

            when (response.status) {
                Result.Status.SUCCESS -> Unit
                Result.Status.ERROR -> {
                    paginationStatusLivedata.postValue(Result.error(response.message))
                    return@launch
                }
                Result.Status.LOADING -> {
                    paginationStatusLivedata.postValue(Result.loading())
                    return@launch
                }
            }

            val newsProviderList = arrayListOf<NewsProvider>().apply {
                addAll(response.data?.newsProviders ?: listOf())
            }

            val userSelectedProvider = newsRepository.getUserPreferences() ?: listOf()

            if (currentSelectedSources.isNotEmpty()) {
                newsProviderList.map { newsProvider ->
                    currentSelectedSources.forEach { selectedProvider ->
                        if (newsProvider.id == selectedProvider.id)
                            newsProvider.isSelected = true
                    }
                }
            }

            // Providers the user already follows are left out, matched by id
            val difference = newsProviderList.minus(userSelectedProvider) { it.id }

            paginationStatusLivedata.postValue(Result.success(difference))
            callback.onResult(difference, key + 1)

        }
    }

    /**
     * Since loadInitial reports a null previous key, the pager has no earlier page to request
     * here.
     */
    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, NewsProvider>) {

    }

}
