/*
 * A ViewModel that only holds a NewsStoryRepository and has no logic of its own.
 */
package com.welrovan.android.homepagenews.ui.newsstory.ui

import androidx.lifecycle.ViewModel
import com.welrovan.android.homepagenews.ui.newsstory.data.NewsStoryRepository

class NewsStoryListViewModel(val repository: NewsStoryRepository) : ViewModel()
