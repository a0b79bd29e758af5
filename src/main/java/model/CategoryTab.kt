/*
 * Pairs a news category with the feed items listed under it.
 */
package model

import category.NewsCategory
import com.welrovan.android.homepagenews.model.NewsFeed

data class CategoryTab(val category: NewsCategory, val news: List<NewsFeed>)
