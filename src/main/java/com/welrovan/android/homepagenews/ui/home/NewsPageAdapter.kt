/*
 * Supplies one page per key of newsTabListMap to a RecyclerView, and each page is bound to a
 * NewsPageViewHolder that builds its own inner feed list. Callers push data through updateItem,
 * updateRecommendedNews, updateVideoNews, setWeatherInfo and updateHotTopics, which store it and
 * then notify either one page or the whole set. onBindViewHolder maps a position back to a
 * NewsItem and hands every shared field to the holder, which decides which of them to show. Loss
 * of connection is shown by replacing a tab's list with a single placeholder, which
 * showNoConnection installs and hideNoConnectionView removes.
 */
package com.welrovan.android.homepagenews.ui.home

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.welrovan.android.model.CustomAnalyticsEvent
import com.welrovan.android.analytics.CustomAnalyticsSdk
import com.welrovan.android.homepagenews.R
import com.welrovan.android.homepagenews.enums.NewsItem
import com.welrovan.android.homepagenews.model.HomeFeed
import com.welrovan.android.homepagenews.model.NewsFeed
import com.welrovan.android.homepagenews.model.NewsTab
import com.welrovan.android.homepagenews.model.PlaceHolderFeed
import com.welrovan.android.homepagenews.model.WeatherFeed
import com.welrovan.android.homepagenews.utils.SharedPreferenceUtil
import com.welrovan.android.homepagenews.utils.getSubList

/**
 * The map's size is the page count. Its values must be ArrayList instances for the in-place edits
 * in showNoConnection and hideNoConnectionView to take effect.
 */
class NewsPageAdapter(
    private var newsTabListMap: LinkedHashMap<NewsItem, List<HomeFeed>>,
    private var hotTopics: List<String>,
    private val callback: HomeFeedAdapter.Callback,
    private val sharedPreferenceUtil: SharedPreferenceUtil,
) : RecyclerView.Adapter<NewsPageViewHolder>() {
    /**
     * Last tab passed to updateItem or updateRecommendedNews. Once set, onBindViewHolder passes it
     * to every page in place of that page's own NewsItem.
     */
    private var newsItem: NewsItem? = null
    /**
     * Null until the first updateRecommendedNews, and replaced only when the content differs.
     */
    private var recommendedNewsFeed: List<NewsFeed>? = null
    private var weatherFeed: WeatherFeed? = null
    private var videoNews: ArrayList<NewsFeed>? = null

    /**
     * A tab that is not a key falls back to ALL. The list is edited in place, so the map entry
     * itself is unchanged. A failed cast or a missing entry throws inside the try, and the
     * exception is swallowed, leaving the view as it was.
     */
    fun showNoConnection(newsItem: NewsItem) {
        try {
            val noNetwork =
                PlaceHolderFeed(5, newsItem.title)
            if (newsTabListMap.isNotEmpty()) {
                val desiredItem =
                    if (newsTabListMap.containsKey(newsItem)) newsItem
                    else NewsItem.ALL
                val list = newsTabListMap[desiredItem] as ArrayList<HomeFeed>
                list.clear()
                list.add(noNetwork)
                notifyItemChanged(desiredItem.position)
            }
        } catch (e: Exception) {
        }
    }

    fun hideNoConnectionView(newsItem: NewsItem) {
        try {
            if (newsTabListMap.isNotEmpty()) {
                val desiredItem =
                    if (newsTabListMap.containsKey(newsItem)) newsItem
                    else NewsItem.ALL
                val list = newsTabListMap[desiredItem] as ArrayList<HomeFeed>
                // Removes the placeholder only when something follows it. For example,
                // [placeholder] stays as it is, while [placeholder, feed] becomes [feed].
                if (list.size > 1 && list[0] is PlaceHolderFeed) {
                    if ((list[0] as PlaceHolderFeed).type == 5) {
                        list.removeAt(0)
                        notifyItemChanged(newsItem.position)
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * An empty tab shows the placeholder. Otherwise the placeholder is removed first, so the
     * comparison below runs against the stored list without it.
     */
    fun updateItem(newsTab: NewsTab) {
        newsItem = newsTab.newsItem

        val list = newsTabListMap[newsItem] ?: emptyList()
        val newList = newsTab.news

        if (newList.isEmpty()) {
            showNoConnection(newsItem!!)
        } else {
            hideNoConnectionView(newsItem!!)
            if (this.isDataChanged(list, newList)) {
                val itemKey =
                    if (newsItem!!.position > 4) NewsItem.ALL else newsItem
                newsTabListMap[itemKey!!] = newsTab.news
                notifyItemChanged(newsItem!!.position, newsTabListMap[itemKey]) // Notify only the changed item
            } else {
                // Unchanged data still rebinds every page.
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Only page 0 is notified, because only the holder at position 0 inserts hot topics.
     */
    fun updateHotTopics(list: List<String>) {
        this.hotTopics = list.getSubList(5)
        notifyItemChanged(0)
    }

    fun setWeatherInfo(weatherFeed: WeatherFeed) {
        this.weatherFeed = weatherFeed
        notifyDataSetChanged()
    }

    /**
     * This also overwrites newsItem, which changes the NewsItem every page is bound with.
     */
    fun updateRecommendedNews(newsTab: NewsTab) {
        newsItem = newsTab.newsItem

        val list = recommendedNewsFeed ?: emptyList()
        val newList = newsTab.news
        val updateData = isDataChanged(list, newList)
        if (updateData) {
            recommendedNewsFeed = newList
            notifyItemChanged(0)
        }
        // The event is pushed for every non-empty list, even an unchanged one, and carries the
        // list size.
        if (newList.isNotEmpty()) {
            val cateEvent = CustomAnalyticsEvent.Event.newEvent(EVENT_RECOMMENDED_NEWS_ARTICLES_LOADED)
            cateEvent.mEvent.addProperty("strvalue", newList.size)
            CustomAnalyticsSdk.push(cateEvent)
        }
    }

    fun updateVideoNews(news: List<NewsFeed>) {
        // The cast throws ClassCastException if the list passed in is not an ArrayList.
        this.videoNews = news as ArrayList
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = newsTabListMap.size

    /**
     * A position that getFromIndex does not resolve binds nothing, so the holder keeps its
     * previous content.
     */
    override fun onBindViewHolder(holder: NewsPageViewHolder, position: Int) {
        val newsItem = NewsItem.getFromIndex(position)
        newsItem?.let {
            val nItem = this.newsItem ?: newsItem
            val list = newsTabListMap[newsItem]
            holder.setNewsList(
                nItem,
                list,
                recommendedNewsFeed,
                videoNews,
                weatherFeed,
                hotTopics,
                newsItem.position
            )
        }
    }

    /**
     * Returns -1 until setWeatherInfo has supplied a feed.
     */
    fun getWeatherTabPosition():Int{
        return if(this.weatherFeed != null){
            NewsItem.WEATHER.position
        }else{
            -1
        }
    }

    /**
     * Compares element by element using equals, so order matters. For example, [a,b] against [b,a]
     * gives true, and two empty lists give false.
     */
    private fun isDataChanged(list1: List<HomeFeed>, list2: List<HomeFeed>): Boolean {
        if (list1.size != list2.size) return true
        list1.forEachIndexed { index, feed ->
            if (list2[index] != feed) return true
        }
        return false
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewsPageViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.view_news_page, parent, false)
        return NewsPageViewHolder(view, callback, sharedPreferenceUtil)
    }

    companion object {
        const val EVENT_RECOMMENDED_NEWS_ARTICLES_LOADED =
            "recommended_news_articles_loaded"
    }
}
