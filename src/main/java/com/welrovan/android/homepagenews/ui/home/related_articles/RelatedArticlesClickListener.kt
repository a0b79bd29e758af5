/*
 * Handles a tap on one related-article row. It first hands the article to the adapter's
 * onClickListener, then pushes two analytics events: a detailed news_article_click built from the
 * article's fields and the row position, and a bare related_article_click. The holder supplies
 * both the adapter and the position at the moment of the click.
 */
package com.welrovan.android.homepagenews.ui.home.related_articles

import android.view.View
import com.welrovan.android.model.CustomAnalyticsEvent
import com.welrovan.android.analytics.CustomAnalyticsSdk
import com.welrovan.android.homepagenews.model.NewsFeed

class RelatedArticlesClickListener(
    private val holder: RelatedArticlesAdapter.RelatedArticlesViewHolder,
    private val newsFeed: NewsFeed
) : View.OnClickListener {

    override fun onClick(v: View?) {
        holder.adapter.onClickListener.onRelatedItemClick(newsFeed)

        val rsPageViewEvent = CustomAnalyticsEvent.Event.newEvent("news_article_click").apply {
            mEvent.addProperty("url", newsFeed.targetUrl)
            mEvent.addProperty("strvalue3", newsFeed.title)
            mEvent.addProperty("category", newsFeed.category)
            mEvent.addProperty("tag", newsFeed.tag)
            // The source value is fixed so this event can be told apart from article clicks raised
            // elsewhere.
            mEvent.addProperty("search_src", "related_articles")
            // The position is read at tap time. RecyclerView reports NO_POSITION (-1) if the row
            // was removed or the data changed before the next layout.
            mEvent.addProperty("click_pos", holder.bindingAdapterPosition)
            mEvent.addProperty("strvalue2", newsFeed.referenceUrl)
        }
        CustomAnalyticsSdk.push(rsPageViewEvent)

        val rsPageViewEvent1 = CustomAnalyticsEvent.Event.newEvent("related_article_click")
        CustomAnalyticsSdk.push(rsPageViewEvent1)
    }
}
