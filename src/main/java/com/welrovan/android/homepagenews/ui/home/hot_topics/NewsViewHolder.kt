/*
 * Binds one NewsFeed to a row view and reports taps on it. setNews loads the thumbnail with Glide,
 * using a larger placeholder for view type 2. It fills the title and shows the category and
 * reference-site label only when they are non-empty. It also installs a click handler that first
 * forwards the feed to the listener and then pushes an analytics event. setOnClickListener must be
 * called before the row can be tapped, because the listener is lateinit.
 */
package com.welrovan.android.homepagenews.ui.home.hot_topics

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.welrovan.android.analytics.CustomAnalyticsSdk
import com.welrovan.android.homepagenews.R
import com.welrovan.android.homepagenews.model.NewsFeed
import com.welrovan.android.homepagenews.utils.RoundedCornerImageView
import com.welrovan.android.model.CustomAnalyticsEvent

class NewsViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    interface OnClickListener {
        fun onClick(news: NewsFeed)
    }

    private lateinit var onClickListener: OnClickListener

    fun setNews(newsFeed: NewsFeed) {
        // View type 2 selects the big placeholder, and every other type gets the small one.
        val placeHolder: Int = if (itemViewType == 2)
            R.drawable.placeholder_big
        else R.drawable.placeholder_small
        Glide.with(itemView.context)
            .load(newsFeed.imageUrl)
            .placeholder(placeHolder)
            .into(itemView.findViewById<RoundedCornerImageView>(R.id.iv_news_feed_thumbnail))
        itemView.findViewById<AppCompatTextView>(R.id.tv_news_title).text = newsFeed.title

        val category = newsFeed.category
        // Both branches set visibility because holders are recycled, and a row reused after one
        // without a category would otherwise keep the old state.
        if (!category.isNullOrEmpty()) {
            itemView.findViewById<AppCompatTextView>(R.id.tv_news_category).visibility = View.VISIBLE
            itemView.findViewById<AppCompatTextView>(R.id.tv_news_category).text =
                category.capitalize()
        } else {

            itemView.findViewById<AppCompatTextView>(R.id.tv_news_category).visibility = View.GONE
        }

        val referenceUrl = newsFeed.referenceUrl
        if (!referenceUrl.isNullOrEmpty()) {
            itemView.findViewById<AppCompatTextView>(R.id.tv_news_url).visibility = View.VISIBLE
            itemView.findViewById<AppCompatTextView>(R.id.tv_news_url).text =
                referenceUrl.split(".")[0]
        } else {
            itemView.findViewById<AppCompatTextView>(R.id.tv_news_url).visibility = View.GONE
        }

        itemView.setOnClickListener {
            onClickListener.onClick(newsFeed)
            val event = CustomAnalyticsEvent.Event.newEvent("news_article_click")
            event.addProperty("url", newsFeed.targetUrl)
            event.addProperty("strvalue3", newsFeed.title)
            event.addProperty("category", newsFeed.category)
            event.addProperty("tag", newsFeed.tag)
            event.addProperty("search_src", "hot_topics")
            // position is read when the tap happens, so it reflects the row's place in the adapter
            // at click time rather than at bind time.
            event.addProperty("click_pos", position)
            event.addProperty("strvalue2", newsFeed.referenceUrl)
            CustomAnalyticsSdk.push(event)
        }
    }

    fun setOnClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }


}
