/*
 * Wraps an optional list of story items, null by default, as a StoryModel that code shrinking
 * keeps.
 */
package com.welrovan.android.homepagenews.ui.newsstory.model

import androidx.annotation.Keep
import com.welrovan.android.homepagenews.ui.newsstory.ui.NewsStoryItems
import uc.StoryModel

@Keep
data class NewsStory(val list: List<NewsStoryItems.NewsStoryItem>? = null): StoryModel
