/*
 * Binds one news page. On each setNewsList call it rebuilds the inner RecyclerView's header
 * decoration, merged feed and adapter, reusing its own HomeFeedAdapter and WeatherWidgetAdapter.
 * The feed is assembled in order: the tab's list, then recommended items prepended on page 0, then
 * videos woven in, then a hot-topics slot is chosen, and finally the result goes to
 * homeFeedAdapter.addFeed. Page 1 swaps in a ConcatAdapter that puts the weather widget above the
 * feed when both forecast and current weather are present.
 */
package com.welrovan.android.homepagenews.ui.home

import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView

import com.welrovan.android.homepagenews.R
import com.welrovan.android.homepagenews.enums.NewsItem
import com.welrovan.android.homepagenews.model.HomeFeed
import com.welrovan.android.homepagenews.model.HotTopicsFeed
import com.welrovan.android.homepagenews.model.NewsFeed
import com.welrovan.android.homepagenews.model.WeatherFeed
import com.welrovan.android.homepagenews.ui.home.weather_widget.WeatherWidgetAdapter
import com.welrovan.android.homepagenews.utils.SharedPreferenceUtil
import com.welrovan.android.homepagenews.utils.removeItemDecorations
import com.welrovan.android.homepagenews.utils.updateTextSizeByFactor

class NewsPageViewHolder(
    itemView: View,
    callback: HomeFeedAdapter.Callback,
    private val sharedPreferenceUtil: SharedPreferenceUtil,
) : RecyclerView.ViewHolder(itemView) {
    private var concatAdapter: ConcatAdapter? = null
    /**
     * One adapter per holder is kept across binds, so each addFeed call receives the page's next
     * merged list.
     */
    private var homeFeedAdapter: HomeFeedAdapter =
        HomeFeedAdapter(itemView.context, callback, sharedPreferenceUtil)
    private val weatherWidgetAdapter: WeatherWidgetAdapter =
        WeatherWidgetAdapter(sharedPreferenceUtil, callback)
    /**
     * Handler() binds to the looper of the thread that constructs the holder. It is used only for
     * the delayed scroll below.
     */
    private val mHandler = Handler()

    fun setNewsList(
        newsItem: NewsItem,
        newsList: List<HomeFeed>?,
        recommendedNewsFeedList: List<NewsFeed>?,
        videoNews: List<NewsFeed>?,
        weatherFeed: WeatherFeed?,
        hotTopics: List<String>,
        pagePosition: Int,
    ) {
        // Clearing the decorations first keeps repeated binds from stacking one header decoration
        // on top of another.
        itemView.findViewById<RecyclerView>(R.id.news_list).removeItemDecorations()

        // Defaults to 1.0f when the preference is absent. The value is applied only to the
        // header's text size.
        val fontFactor = sharedPreferenceUtil.getFloat(
            "key_default_font_factor",
            1.0f
        )

        // A null list skips the decoration, the merge and the feed update, but the adapter is
        // still assigned below.
        newsList?.let { list ->
            itemView.findViewById<RecyclerView>(R.id.news_list).addItemDecoration(
                HeaderItemDecoration(
                    object : HeaderItemDecoration.SectionCallback {
                        override fun isHeaderSection(position: Int): Boolean {
                            // Only the page at binding position 5 gets a header, and only above
                            // its first row.
                            return bindingAdapterPosition == 5 && position == 0
                        }

                        override fun getHeaderLayout(position: Int): Int {
                            return R.layout.cell_category_header
                        }

                        override fun bindHeaderData(view: View, position: Int) {
                            val tvHeader =
                                view.findViewById<TextView>(R.id.tvHeader)
                            val ivIcon = view.findViewById<ImageView>(R.id.ivIcon)
                            tvHeader.text = newsItem.title
                            tvHeader.updateTextSizeByFactor(fontFactor)
                            ivIcon.setImageResource(newsItem.iconRes)
                        }
                    }
                )
            )
            itemView.findViewById<RecyclerView>(R.id.news_list).smoothScrollToPosition(0)
            homeFeedAdapter.setMyPagePosition(pagePosition)
            val newsListUpdated = list.toMutableList()
            if (bindingAdapterPosition == 0 && !recommendedNewsFeedList.isNullOrEmpty()) {
                // Caps the prepended recommendations at five. For example, 7 items give 5 and 3
                // items give 3.
                val showList = when (absoluteAdapterPosition == 0 && recommendedNewsFeedList.size > 3) {
                    true -> recommendedNewsFeedList.take(5)
                    false -> recommendedNewsFeedList
                }
                newsListUpdated.addAll(0, showList)
            }
            // On page 0 this is 3 when the list is longer than 3, otherwise the last index. For
            // example, a size of 2 gives 1 and an empty list gives -1. Other pages get 0, which
            // the check at the hot-topics step excludes.
            var hotTopicPosition = (if (absoluteAdapterPosition == 0) {
                if (newsListUpdated.size > 3) 3 else newsListUpdated.size - 1
            } else {
                0
            })
            if (bindingAdapterPosition == 0 && !videoNews.isNullOrEmpty()) {
                // Insert a video before every fourth position while the list grows
                var videoIndex = 0
                var i = 1
                // Inserting enlarges the list, which extends the loop. For example, with 8 feeds
                // and enough videos, videos land at indices 3 and 7 and the list grows to 10.
                while (i < newsListUpdated.size && videoIndex < videoNews.size) {
                    if (i % 4 == 0) {
                        newsListUpdated.add(i - 1, videoNews[videoIndex])
                        videoIndex++
                        if (videoIndex == 1 && absoluteAdapterPosition == 0) {
                            // After the first video on page 0, hot topics move past it, for
                            // example to 5 when the video went to index 3.
                            hotTopicPosition = (i + 1)
                        }
                    }
                    i++
                }
            }
            // A position of 0 or -1 skips hot topics, which is the case for a page 0 list with at
            // most one item.
            if (absoluteAdapterPosition == 0 && hotTopicPosition > 0) {
                val hotTopFeed = HotTopicsFeed().apply { this.hotTopics = hotTopics }
                homeFeedAdapter.setHotTopics(hotTopFeed, hotTopicPosition)
            }

            homeFeedAdapter
                .addFeed(newsListUpdated, shouldUpdateHotTopics = (absoluteAdapterPosition == 0))
        }

        if (absoluteAdapterPosition == 1) {
            if (weatherFeed?.forecast != null && weatherFeed.currently != null) {
                // A new ConcatAdapter is built on every bind of page 1, placing the widget's rows
                // before the feed rows.
                concatAdapter = ConcatAdapter(weatherWidgetAdapter, homeFeedAdapter)
                itemView.findViewById<RecyclerView>(R.id.news_list)
                    .adapter = concatAdapter
                weatherFeed.let {
                    weatherWidgetAdapter.setWeatherData(it)
                    // Scrolls to the top again 500 ms after the adapter swap. The posted runnable
                    // is not cancelled if the holder is rebound first.
                    mHandler.postDelayed(Runnable {
                        itemView.findViewById<RecyclerView>(R.id.news_list).smoothScrollToPosition(0)
                    }, 500)
                }
            } else {
                itemView.findViewById<RecyclerView>(R.id.news_list)
                    .adapter = homeFeedAdapter
            }
        } else {
            itemView.findViewById<RecyclerView>(R.id.news_list)
                .adapter = homeFeedAdapter
        }
    }

    companion object {
        private const val TAG = "##NewsPageViewHolder##"
        private const val NEWS_TAB = 0
        private const val WEATHER_TAB = 1
    }
}
