/*
 * Supplies the fragments for a ViewPager2 of news stories that always ends with one MyFeed page.
 * updateNewsFeedList replaces the backing list and notifies the pager, and getItemId and
 * containsItem, both computed from that same list, let FragmentStateAdapter tell which saved
 * fragments still match a page.
 */
package com.welrovan.android.homepagenews.ui.newsstory.adapter

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.welrovan.android.homepagenews.model.HomeFeed
import com.welrovan.android.homepagenews.model.NewsFeed
import com.welrovan.android.homepagenews.ui.newsstory.model.MyFeed
import com.welrovan.android.homepagenews.ui.newsstory.ui.MyFeedFragment
import com.welrovan.android.homepagenews.ui.newsstory.ui.NewsStoryFragment

class NewsStoryPageAdapter(activity: AppCompatActivity) : FragmentStateAdapter(activity) {

    private val newsPages = mutableListOf<HomeFeed>()

    override fun getItemCount(): Int = newsPages.size

    // Ids follow each page's entry and position, so a page whose story changed gets a new fragment.
    override fun getItemId(position: Int): Long = 31L * position + newsPages[position].hashCode()

    /**
     * Recomputes the id of every position, so this check takes time linear in the page count.
     */
    override fun containsItem(itemId: Long): Boolean = newsPages.indices.any { getItemId(it) == itemId }

    override fun createFragment(position: Int): Fragment {

        // Only NewsFeed entries get a story fragment, with the entry and its position as
        // arguments; any other entry, including the appended MyFeed, gets a MyFeedFragment.
        if(newsPages[position] is NewsFeed){
            return NewsStoryFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("news_feed", newsPages[position] as NewsFeed)
                    putSerializable("position", position)

                }
            }
        } else {
            return MyFeedFragment()
        }

    }

    fun getNewsFeed(position: Int) = newsPages[position]
    fun updateNewsFeedList(newsPages: List<HomeFeed>) {
        this.newsPages.clear()
        this.newsPages.addAll(newsPages)
        // The MyFeed page is always last, so an empty input still yields a single page.
        this.newsPages.add(MyFeed())
        notifyDataSetChanged()
    }
}
