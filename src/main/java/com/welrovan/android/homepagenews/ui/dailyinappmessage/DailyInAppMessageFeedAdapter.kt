/*
 * Shows a list of news rows, with one optional banner ad row, in a RecyclerView. updateFeeds
 * replaces the whole list and may insert the ad. getItemViewType picks the row type from each
 * item's class, and onCreateViewHolder builds the matching holder. Each holder's init then reads
 * its item back out of the same list by position. News taps go to the Callback first and are then
 * logged as an analytics event; ad rows hand their item view to the ad item to load.
 */
package com.welrovan.android.homepagenews.ui.dailyinappmessage

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdSize
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.welrovan.android.ads.AdHelper
import com.welrovan.android.analytics.CustomAnalyticsSdk
import com.welrovan.android.model.CustomAnalyticsEvent
import com.welrovan.android.homepagenews.R
import com.welrovan.android.homepagenews.helper.OnAdClickListener
import com.welrovan.android.homepagenews.model.HomeFeed
import com.welrovan.android.homepagenews.model.NewsFeed
import com.welrovan.android.homepagenews.model.NewsFeedAd
import kotlinx.android.synthetic.main.row_item_in_app_message.view.*

class DailyInAppMessageFeedAdapter(private val context: Context, val callback: Callback, private val adClickListener: OnAdClickListener) : RecyclerView.Adapter<DailyInAppMessageFeedAdapter.ViewHolder>() {

    companion object {
        const val TAG = "##InAppMessageAdapter##"
        const val EVENT_IN_APP_MESSAGE_NEWS_ARTICLE_CLICK = "daily_in_app_message_news_article_click"
        const val AD_SOURCE_DAILY_IN_APP_MESSAGE = "Homepagenews_Inappmessage"
        const val VIEW_TYPE_NEWS = 1
        const val VIEW_TYPE_AD = 2
    }

    private var inAppMessageFeeds = mutableListOf<HomeFeed>()
    private var recyclerView: RecyclerView? = null


    override fun getItemCount() = inAppMessageFeeds.size

    // Any item that is not a NewsFeed is treated as an ad row, and AdViewHolder casts it to
    // NewsFeedAd.
    override fun getItemViewType(position: Int) = when (inAppMessageFeeds[position]) {
        is NewsFeed -> VIEW_TYPE_NEWS
        else -> VIEW_TYPE_AD
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.init(position)
    }

    // Only view types 1 and 2 are handled; any other value leaves holder null and the non-null
    // assertion throws.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder: ViewHolder? = when (viewType) {
            VIEW_TYPE_NEWS -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.row_item_in_app_message, parent, false)
                NewsViewHolder(view)
            }
            VIEW_TYPE_AD -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.row_item_in_app_dialog_news_feed_ad, parent, false)
                AdViewHolder(view)
            }
            else -> null
        }
        return holder!!
    }

    // Replaces the contents of the list in place and redraws every row. The ad is only added when
    // there are at least three feeds and AdHelper allows it for the remote-config unit id and
    // flag. For example, five news feeds become six items: the ad at position 2 and the news items
    // at positions 0, 1 and 3 to 5.
    fun updateFeeds(feeds: List<HomeFeed>) {
        inAppMessageFeeds.clear()
        inAppMessageFeeds.addAll(feeds)
        val adUnitId = FirebaseRemoteConfig.getInstance().getString("homepage_news_in_app_feed_dialog_ad_unit_id")
        if (inAppMessageFeeds.size > 2 && AdHelper.shouldShowAd(adUnitId, FirebaseRemoteConfig.getInstance().getBoolean("enable_homepagenews_in_app_message_ad"))) {
            val adFeed = NewsFeedAd(context,
                    AD_SOURCE_DAILY_IN_APP_MESSAGE, AdSize.BANNER,
                    FirebaseRemoteConfig.getInstance().getString("homepage_news_in_app_feed_dialog_ad_unit_id"),
                    listener = adClickListener
            )
            inAppMessageFeeds.add(2, adFeed)
        }
        notifyDataSetChanged()
    }

    abstract class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun init(position: Int)
    }

    inner class NewsViewHolder(view: View) : ViewHolder(view) {

        /**
         * Assumes the item at this position is a NewsFeed, which getItemViewType guarantees for
         * rows created as NewsViewHolder.
         */
        override fun init(position: Int) {
            val itemFeed = inAppMessageFeeds[position]
            val newsFeed = itemFeed as NewsFeed
            val requestManager = Glide.with(itemView.context)
                    .load(newsFeed.imageUrl)
                    .placeholder(R.drawable.placeholder_small);
            requestManager.into(itemView.iv_news_feed_thumbnail)

            itemView.tv_news_title.text = newsFeed.title

            // A new listener replaces the old one on each bind, so a recycled row reports the feed
            // it currently shows.
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    callback.onItemClicked(newsFeed)
                    val event = CustomAnalyticsEvent.Event.newEvent(EVENT_IN_APP_MESSAGE_NEWS_ARTICLE_CLICK)
                    event.mEvent.addProperty("url", newsFeed.targetUrl)
                    event.mEvent.addProperty("strvalue3", newsFeed.title)
                    event.mEvent.addProperty("category", newsFeed.category)
                    event.mEvent.addProperty("tag", newsFeed.tag)
                    event.mEvent.addProperty("search_src", AD_SOURCE_DAILY_IN_APP_MESSAGE)
                    // This position is captured at bind time and counts the ad row. A news item
                    // shown after the ad at adapter position 3 reports 3, not 2.
                    event.mEvent.addProperty("click_pos", position)
                    event.mEvent.addProperty("strvalue2", newsFeed.referenceUrl)
                    CustomAnalyticsSdk.push(event)
                }
            })
        }
    }

    inner class AdViewHolder(view: View) : ViewHolder(view) {

        /**
         * Starts the ad row with zero height and full width, so it takes no space until something
         * changes its layout params.
         */
        init {
            val params = view.layoutParams as RecyclerView.LayoutParams
            params.height = 0
            params.width = RecyclerView.LayoutParams.MATCH_PARENT
            view.layoutParams = params
        }

        override fun init(position: Int) {

            // If the item view is already visible, the row is left as is. The ad is loaded only
            // while the view is not visible.
            if (itemView.visibility == View.VISIBLE) return

            val newsFeedAd = inAppMessageFeeds[position] as NewsFeedAd
            newsFeedAd.loadAd(itemView)

        }
    }

    interface Callback {
        fun onItemClicked(feed: HomeFeed)
    }
}
