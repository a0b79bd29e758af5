/*
 * Shows a list of news feeds, choosing a large or a normal row layout for each position from the
 * lookup's interval. Each holder is created with its title scaled by the stored font factor.
 * Holders report clicks to the adapter, which passes them to the single registered listener. A
 * lookup set after setNewsFeed affects only rows laid out afterwards.
 */
package com.welrovan.android.homepagenews.ui.home.hot_topics

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.welrovan.android.homepagenews.R
import com.welrovan.android.homepagenews.model.NewsFeed
import com.welrovan.android.homepagenews.utils.SharedPreferenceUtil
import com.welrovan.android.homepagenews.utils.updateTextSizeByFactor

/**
 * The news found for one hot topic. Every Nth position (N from [ExpandedViewLookup], position 0
 * included) is drawn large; titles follow the user's text-size factor.
 */
class HotTopicNewsAdapter(private val sharedPreferenceUtil: SharedPreferenceUtil) :
    RecyclerView.Adapter<NewsViewHolder>(), NewsViewHolder.OnClickListener {

    interface OnClickListener {
        fun onClick(newsFeed: NewsFeed)
    }

    interface ExpandedViewLookup {
        fun getPositionOfExpandedView(): Int
    }

    /**
     * The adapter owns this copy; setNewsFeed replaces its contents and redraws every row, without
     * diffing.
     */
    private val newsFeeds = mutableListOf<NewsFeed>()
    private var onClickListener: OnClickListener? = null
    private var expandedViewLookup: ExpandedViewLookup? = null

    fun setNewsFeed(newsFeeds: List<NewsFeed>) {
        this.newsFeeds.clear()
        this.newsFeeds.addAll(newsFeeds)
        notifyDataSetChanged()
    }

    fun setOnClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

    fun setExpandedViewLookup(expandedViewLookup: ExpandedViewLookup) {
        this.expandedViewLookup = expandedViewLookup
    }

    override fun getItemViewType(position: Int): Int {
        // With no lookup or an interval of 0 or less, every row is normal; an interval of 3 makes
        // positions 0, 3 and 6 large.
        val frequency = expandedViewLookup?.getPositionOfExpandedView() ?: 0
        return if (frequency > 0 && position % frequency == 0) VIEW_TYPE_NEWS_LARGE else VIEW_TYPE_NEWS
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewsViewHolder {
        val layout = if (viewType == VIEW_TYPE_NEWS_LARGE) R.layout.row_item_news_feed_large else R.layout.row_item_news_feed
        val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        // The factor is read once per created holder, so recycled holders keep the size they were
        // built with until new ones are made.
        view.findViewById<AppCompatTextView>(R.id.tv_news_title)
            .updateTextSizeByFactor(sharedPreferenceUtil.getFloat("key_default_font_factor", 1.0F))
        return NewsViewHolder(view).also { it.setOnClickListener(this) }
    }

    override fun onBindViewHolder(holder: NewsViewHolder, position: Int) {
        holder.setNews(newsFeeds[position])
    }

    override fun getItemCount(): Int = newsFeeds.size

    override fun onClick(news: NewsFeed) {
        onClickListener?.onClick(news)
    }

    companion object {
        const val VIEW_TYPE_NEWS = 1
        const val VIEW_TYPE_NEWS_LARGE = 2
    }
}
