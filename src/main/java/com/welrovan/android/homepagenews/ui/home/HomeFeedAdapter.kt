/*
 * Feeds a RecyclerView with a mixed home-page list of news and video articles, a weather card,
 * hot-topic chips, section headers, ad slots and a no-connection row. addFeed replaces the backing
 * list, inserts ad placeholders at intervals read from remote config, optionally inserts the
 * hot-topics entry stored by setHotTopics, and then rebinds every row. getItemViewType maps each
 * entry to a view-type constant, and onCreateViewHolder inflates the matching layout and inner
 * holder. onBindViewHolder calls the holder's init with the position, and init casts
 * homeFeeds[position] back to the model it expects. The host Callback supplies page state and
 * receives clicks and reload requests.
 */
package com.welrovan.android.homepagenews.ui.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdSize
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.welrovan.android.ads.AdHelper
import com.welrovan.android.analytics.CustomAnalyticsSdk
import com.welrovan.android.homepagenews.R
import com.welrovan.android.homepagenews.enums.NewsItem
import com.welrovan.android.homepagenews.model.FeedSectionHeader
import com.welrovan.android.homepagenews.model.HomeFeed
import com.welrovan.android.homepagenews.model.HotTopicsFeed
import com.welrovan.android.homepagenews.model.NewsFeed
import com.welrovan.android.homepagenews.model.NewsFeedAd
import com.welrovan.android.homepagenews.model.PlaceHolderFeed
import com.welrovan.android.homepagenews.model.WeatherFeed
import com.welrovan.android.homepagenews.utils.CustomFontTextView
import com.welrovan.android.homepagenews.utils.RoundedCornerImageView
import com.welrovan.android.homepagenews.utils.SharedPreferenceUtil
import com.welrovan.android.homepagenews.utils.Utils
import com.welrovan.android.homepagenews.utils.getCategoryColor
import com.welrovan.android.homepagenews.utils.isVideoFeed
import com.welrovan.android.homepagenews.utils.setChipTextAppearance
import com.welrovan.android.homepagenews.utils.toFahrenheit
import com.welrovan.android.homepagenews.utils.updateTextSizeByFactor
import com.welrovan.android.model.CustomAnalyticsEvent
import java.math.RoundingMode
import java.text.DecimalFormat
import kotlin.math.roundToInt

/**
 * The callback is queried during view-type lookup and binding, not only on clicks, so it must be
 * ready before the first layout pass.
 */
class HomeFeedAdapter(
    private val context: Context,
    private val callback: Callback,
    private val sharedPreferenceUtil: SharedPreferenceUtil
) : RecyclerView.Adapter<HomeFeedAdapter.ViewHolder>() {
    /**
     * The list actually rendered. Every index into it, including bind positions, click_pos and
     * hotTopicsIndex, counts inserted ads, headers and the hot-topics entry.
     */
    private var homeFeeds = mutableListOf<HomeFeed>()
    /**
     * Kept across addFeed calls and inserted only when addFeed is asked to do so. hotTopicsIndex
     * is a position in the list after ads have been inserted.
     */
    private var hotTopicsFeed: HotTopicsFeed? = null
    private var hotTopicsIndex: Int = 0
    private var recyclerView: RecyclerView? = null
    /**
     * The page this adapter renders. It is compared with the host's active page so that ads load
     * only on the visible page.
     */
    private var myPagePosition: Int = 0

    /**
     * Rebuilds the list from scratch each call, so earlier ads and hot topics are dropped and
     * recomputed. A single notifyDataSetChanged at the end covers every insertion made here.
     */
    fun addFeed(feeds: List<HomeFeed>, shouldUpdateHotTopics: Boolean) {
        homeFeeds.clear()
        homeFeeds.addAll(feeds)

        // Insert ads into the feed
        val shouldShowAd = AdHelper.shouldShowAd(
            FirebaseRemoteConfig.getInstance().getString("homepage_news_feed_list_ads_id"),
            FirebaseRemoteConfig.getInstance().getBoolean("enable_homepagenews_news_sidebar_ad")
        )
        // The first ad goes after the configured offset. Section headers within that prefix push
        // it further down, so it lands after that many non-header items. With an offset of 3 and
        // no headers, it is inserted at index 3.
        if (shouldShowAd) {
            var initialAdShowOnPosition =
                FirebaseRemoteConfig.getInstance().getDouble("homepage_news_feed_ad_offset").toInt()
            // If the offset is at or past the end of the feed, no first ad is inserted, and the
            // loop below is also empty because listFrom is then beyond feeds.size.
            if (initialAdShowOnPosition < feeds.size) {
                val feedsList = feeds.take(initialAdShowOnPosition)
                val countSectionHeaderFromAdPosition = feedsList.count { it is FeedSectionHeader }
                initialAdShowOnPosition += countSectionHeaderFromAdPosition
                addNewsFeedAdItem(initialAdShowOnPosition)
            }
            val adStepCount =
                FirebaseRemoteConfig.getInstance().getDouble("homepage_news_feed_list_ads_step_count").toInt()
            // The loop walks positions in the original feeds list, so it must correct for every
            // item already inserted into homeFeeds. The step count must be positive because step()
            // rejects zero or negative values.
            val listFrom = initialAdShowOnPosition + adStepCount
            val listTo = feeds.size
            // Starts at 1 to account for the first ad. It then grows by one for each later ad and
            // by the header count of each window.
            var additionalHeaderCount = 1
            for (adShowAtPosition in (listFrom until listTo).step(adStepCount)) {
                // This is an inclusive window of step+1 original items ending at the candidate
                // position. Headers in it shift this ad and, through additionalHeaderCount, every
                // later ad.
                val newsFeedlist = feeds.slice(IntRange(adShowAtPosition - adStepCount, adShowAtPosition))
                val countSectionHeaderFromAdPosition = newsFeedlist.count { it is FeedSectionHeader }
                // An ad is never placed at or after the current last index, so no ad trails the
                // list. For example, with 20 items, an offset of 3, a step of 5 and no headers,
                // ads land at 3, 9, 15 and 21, and each ad is followed by five items.
                if ((adShowAtPosition + countSectionHeaderFromAdPosition + additionalHeaderCount) > homeFeeds.size - 1) {
                    break
                }
                addNewsFeedAdItem(adShowAtPosition + countSectionHeaderFromAdPosition + additionalHeaderCount)
                if (countSectionHeaderFromAdPosition > 0) {
                    additionalHeaderCount += countSectionHeaderFromAdPosition
                }
                additionalHeaderCount++
            }
        }
        if (shouldUpdateHotTopics) {
            hotTopicsFeed?.let { hf ->
                if (hotTopicsIndex > 0 && hotTopicsIndex < homeFeeds.size - 1) {
                    // If an ad already sits at the requested index, hot topics go just after it
                    // instead of pushing the ad down. Indexes 0 and the last position are never
                    // used.
                    if (homeFeeds[hotTopicsIndex] is NewsFeedAd) {
                        if ((hotTopicsIndex + 1) < (homeFeeds.size)) {
                            homeFeeds.add(hotTopicsIndex + 1, hf)
                        } else {
                            homeFeeds.add(hf)
                        }
                    } else {
                        homeFeeds.add(hotTopicsIndex, hf)
                    }
                }
            }
        }
        notifyDataSetChanged()
    }


    /**
     * Inserting shifts every later item down by one. This is why the loop above adds running
     * offsets to its indexes.
     */
    private fun addNewsFeedAdItem(position: Int) {
        homeFeeds.add(
            position, NewsFeedAd(
                context,
                AD_SOURCE_NEWS_SIDEBAR,
                AdSize.MEDIUM_RECTANGLE,
                FirebaseRemoteConfig.getInstance().getString("homepage_news_feed_list_ads_id")
            )
        )
    }

    /**
     * Both sides must be set up, through setMyPagePosition and the callback, for ads to load.
     */
    fun isCurrentActivePage() = myPagePosition == callback.getCurrentActivePage()

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    /**
     * Splits on spaces, or on hyphens when there are no spaces, then capitalizes each part and
     * joins them with single spaces. For example, "partly-cloudy-day" becomes "Partly Cloudy Day".
     * An empty string returns an empty string.
     */
    private fun getPrettyIconName(icon: String): String {
        var alphanumerical = icon.split(" ")
        if (alphanumerical.size <= 1)
            alphanumerical = icon.split("-")
        val str = StringBuilder()
        for (i in 0 until alphanumerical.size) {
            str.append(alphanumerical[i].capitalize()).append(if (i == alphanumerical.size - 1) "" else " ")
        }
        return str.toString()
    }


    fun setHotTopics(topics: HotTopicsFeed, index: Int) {
        hotTopicsFeed = topics
        hotTopicsIndex = index
    }

    fun setMyPagePosition(position: Int) {
        myPagePosition = position
    }

    /**
     * Implemented by the host. getPositionOfExpandedView is used as a modulus in getItemViewType,
     * so it must not return zero.
     */
    interface Callback {
        fun onItemClicked(homeFeed: HomeFeed, isContent: Boolean)
        fun onHotTopicItemClicked(term: String, position: Int)
        fun updateTemperatureUnit()
        fun onShowPlacePickerClicked()
        fun reload()
        fun getActivePageCategory(): String
        fun getCurrentActivePage(): Int
        fun getPositionOfExpandedView(): Int
    }

    /**
     * Binds both the regular and the large news layouts. The view type chosen for the position
     * decides the placeholder image.
     */
    inner class NewsViewHolder(view: View) : ViewHolder(view) {
        override fun init(position: Int) {
            val feed: NewsFeed = homeFeeds[position] as NewsFeed
            val errorDrawable =
                if (getItemViewType(position) == VIEW_TYPE_NEWS_LARGE) {
                    R.drawable.placeholder_big
                } else {
                    R.drawable.placeholder_small
                }
            Glide.with(itemView.context)
                .load(feed.imageUrl)
                .placeholder(errorDrawable)
                .into(itemView.findViewById<RoundedCornerImageView>(R.id.iv_news_feed_thumbnail))
            itemView.findViewById<AppCompatTextView>(R.id.tv_news_title).text = feed.title
            val category =
                itemView.findViewById<AppCompatTextView>(R.id.tv_news_category)
            // The category label appears only on the news or video pages, and it is colored per
            // category. Other pages hide it.
            if (!feed.category.isNullOrEmpty() && (callback.getActivePageCategory() ==
                        NewsItem.NEWS.category || callback.getActivePageCategory() == NewsItem.VIDEO.category)
            ) {
                category.visibility = View.VISIBLE
                category.text = feed.category.capitalize()
                category.setTextColor(
                    getCategoryColor(
                        itemView.context,
                        feed.category
                    )
                )
            } else {
                category.visibility = View.GONE
            }

            // Shows only the text before the first dot of the reference URL. For example,
            // "news.example.org" shows "news".
            if (feed.referenceUrl != null && feed.referenceUrl.isNotEmpty()) {
                itemView.findViewById<AppCompatTextView>(R.id.tv_news_url).visibility = View.VISIBLE
                itemView.findViewById<AppCompatTextView>(R.id.tv_news_url).text =
                    feed.referenceUrl.split(".")[0]
            } else {
                itemView.findViewById<AppCompatTextView>(R.id.tv_news_url).visibility =
                    View.GONE
            }


            itemView.setOnClickListener {
                callback.onItemClicked(feed, true)

                // The analytics tag is "recommended" for items whose display category is exactly
                // "Recommended", otherwise "top" on the news page, and empty elsewhere.
                val strValue: String =
                    if (feed.displayCategory?.isNotBlank() == true && feed.displayCategory == "Recommended")
                        "recommended"
                    else if (callback.getActivePageCategory() == NewsItem.NEWS.category)
                        "top"
                    else ""
                CustomAnalyticsSdk.push(CustomAnalyticsEvent.newEvent("news_article_click").apply {
                    addProperty("url", feed.targetUrl)
                    addProperty("strvalue3", feed.title)
                    addProperty("category", feed.category)
                    addProperty("tag", feed.tag)
                    addProperty("search_src", "sidebar")
                    // This is the adapter position captured at bind time, so it counts ads,
                    // headers and hot topics that sit above the item.
                    addProperty("click_pos", position)
                    addProperty("strvalue", strValue)
                    addProperty("strvalue2", feed.referenceUrl)
                })
            }
        }
    }

    inner class WeatherViewHolder(view: View) : ViewHolder(view) {
        override fun init(position: Int) {
            val feed: WeatherFeed = homeFeeds[position] as WeatherFeed
            val icon = Utils.getWeatherConditionIcon(itemView.context, feed.currently?.icon)
            itemView.findViewById<AppCompatImageView>(R.id.iv_weather)
                .background = ContextCompat.getDrawable(itemView.context, icon)
            var select = itemView.context.getString(R.string.current_location)
            var stringResId = R.string.temperature_at_location
            // A city name is used only if it does not contain the text "null". Otherwise the card
            // falls back to the current-location wording and its own string resource.
            feed.city?.let {
                if (!it.contains("null")) {
                    stringResId = R.string.temperature_in_city;
                    select = it
                }
            }
            itemView.findViewById<CustomFontTextView>(R.id.tv_temperature).text =
                itemView.context.getString(
                    stringResId,
                    feed.currently?.temperature?.toFahrenheit()?.roundToInt().toString(),
                    select
                )


            itemView.findViewById<CustomFontTextView>(R.id.tv_weather_condition).text =
                getPrettyIconName(feed.currently?.icon ?: "")
            itemView.findViewById<CustomFontTextView>(R.id.tv_min_max_temperature).text =
                itemView.context.getString(
                    R.string.min_max_temperature,
                    feed.currently?.minTemperature?.toFahrenheit()?.roundToInt().toString(),
                    feed.currently?.maxTemperature?.toFahrenheit()?.roundToInt().toString()
                )

            // The weather data and its humidity must be non-null here, or the !! throws. The
            // humidity fraction is scaled to a percentage.
            val precipitation = feed.currently?.humidity!! * 100
            // Keeps at most two decimals and rounds up. For example, 0.45678 becomes "45.68" and
            // 0.5 becomes "50".
            val dec = DecimalFormat("#.##").apply { roundingMode = RoundingMode.CEILING }
            itemView.findViewById<CustomFontTextView>(R.id.tv_precipitation).text =
                itemView.context.getString(
                    R.string.percentage_precipitation_today,
                    dec.format(precipitation).toString()
                )

            itemView.setOnClickListener {
                callback.onItemClicked(feed, true)
            }
            // Tapping the temperature line opens the place picker. Tapping anywhere else on the
            // card counts as an item click.
            itemView.findViewById<CustomFontTextView>(R.id.tv_temperature).setOnClickListener {
                callback.onShowPlacePickerClicked()
            }
        }
    }

    inner class VideoNewsHolder(itemView: View) : ViewHolder(itemView) {
        /**
         * The lookup is null-safe because not every layout passed here has to contain the play
         * icon.
         */
        init {
            // Show the play icon if the layout has one.
            itemView.findViewById<ImageView>(R.id.iv_play)?.visibility = View.VISIBLE
        }

        override fun init(position: Int) {
            val feed: NewsFeed = homeFeeds[position] as NewsFeed
            Glide.with(itemView.context)
                .load(feed.imageUrl)
                .placeholder(R.drawable.placeholder_big)
                .into(itemView.findViewById<RoundedCornerImageView>(R.id.iv_news_feed_thumbnail))
            itemView.findViewById<AppCompatTextView>(R.id.tv_news_title).text = feed.title
            // Unlike NewsViewHolder, the category shows on any page whenever it is non-empty.
            if (feed.category != null && feed.category.isNotEmpty()) {
                itemView.findViewById<AppCompatTextView>(R.id.tv_news_category).visibility =
                    View.VISIBLE
                itemView.findViewById<AppCompatTextView>(R.id.tv_news_category).text =
                    feed.category.capitalize()
                itemView.findViewById<AppCompatTextView>(R.id.tv_news_category).setTextColor(
                    getCategoryColor(itemView.context, feed.category)
                )
            } else itemView.findViewById<AppCompatTextView>(R.id.tv_news_category).visibility =
                View.GONE

            itemView.findViewById<AppCompatTextView>(R.id.tv_news_url).visibility = View.VISIBLE
            // The source label is always visible, even when the source is empty.
            itemView.findViewById<AppCompatTextView>(R.id.tv_news_url).text = feed.source

            itemView.setOnClickListener {
                callback.onItemClicked(feed, true)
                CustomAnalyticsSdk.push(CustomAnalyticsEvent.newEvent("news_article_click").apply {
                    addProperty("url", feed.targetUrl)
                    addProperty("strvalue3", feed.title)
                    addProperty("category", feed.category)
                    addProperty("tag", feed.tag)
                    // The analytics source is the active page category rather than a fixed value,
                    // and strvalue is always "video".
                    addProperty("search_src", callback.getActivePageCategory())
                    addProperty("click_pos", position)
                    addProperty("strvalue", "video")
                    addProperty("strvalue2", feed.referenceUrl)
                })
            }
        }
    }

     /**
      * Rows start at zero height and full width, so an ad slot takes no space at creation.
      */
     inner class AdViewHolder(view: View) : ViewHolder(view) {
        init {
            itemView.layoutParams = itemView.layoutParams.apply {
                height = 0
                width = ViewGroup.LayoutParams.MATCH_PARENT
            } as RecyclerView.LayoutParams
        }

        override fun init(position: Int) {
            // A holder whose view is already visible is skipped, so rebinding does not request the
            // ad again.
            if (itemView.visibility == View.VISIBLE) return
            // The ad is requested only when this adapter's page is the host's active page. On
            // other pages the slot stays as it is.
            if (isCurrentActivePage()) {
                (homeFeeds[position] as NewsFeedAd).loadAd(itemView)
            }
        }
    }


    inner class SectionHeaderViewHolder(view: View) : ViewHolder(view) {
        /**
         * The font scale is read once when the holder is created. A later change to the preference
         * affects only newly created holders.
         */
        init {
            val fontFactor =
                sharedPreferenceUtil.getFloat("key_default_font_factor", 1.0F)
            val headingView = itemView.findViewById<CustomFontTextView>(R.id.tv_section_header)
            updateTextSizeByFactor(headingView, fontFactor)
        }

        override fun init(position: Int) {
            val header: FeedSectionHeader = homeFeeds[position] as FeedSectionHeader
            itemView.findViewById<AppCompatImageView>(R.id.iv_section_header)
                .setImageResource(header.icon)

            val textView = itemView.findViewById<CustomFontTextView>(R.id.tv_section_header)
            textView.text = header.headerTitle
        }
    }

    /**
     * Rebuilds the chip group on every bind. Each chip reports its topic and its index within the
     * topic list, not the adapter position.
     */
    inner class HotTopicsViewHolder(view: View) : ViewHolder(view) {
        var inflater: LayoutInflater
        private val fontFactor =
            sharedPreferenceUtil.getFloat("key_default_font_factor", 1.0F)
        private lateinit var chip: Chip
        private lateinit var htFeeds: HotTopicsFeed

        init {
            val serv = Context.LAYOUT_INFLATER_SERVICE
            inflater = itemView.context.getSystemService(serv) as LayoutInflater
            val headingView = itemView.findViewById<AppCompatTextView>(R.id.tvHeaderHotTopics)
            updateTextSizeByFactor(headingView, fontFactor)
        }

        /**
         * A null topic list leaves the chip group untouched. A non-null list first removes all old
         * chips, so rebinding does not duplicate them.
         */
        override fun init(position: Int) {
            htFeeds = homeFeeds[position] as HotTopicsFeed
            htFeeds.hotTopics?.let { hfItems ->
                itemView.findViewById<ChipGroup>(R.id.chipHotTopics).removeAllViews()
                hfItems.forEachIndexed { index, value ->
                    chip = inflater.inflate(
                        R.layout.item_hot_topic,
                        null
                    ) as Chip
                    chip.let {
                        // Each chip gets a generated id, so chips added to the group do not share
                        // one.
                        it.id = View.generateViewId()
                        it.text = "#$value"
                        it.setChipTextAppearance(fontFactor)
                        itemView.findViewById<ChipGroup>(R.id.chipHotTopics).addView(it)
                        it.setOnClickListener {
                            callback.onHotTopicItemClicked(value, index)
                        }
                    }
                }
            }
        }
    }

    /**
     * Holds the no-connection row. There is no per-item data to bind, and the refresh button asks
     * the host to reload.
     */
    inner class ContainerViewHolder(view: View) : ViewHolder(view) {
        override fun init(position: Int) {
        }

        init {
            view.findViewById<CustomFontTextView>(R.id.refresh).setOnClickListener {
                callback.reload()
            }
        }
    }

    /**
     * init(position) binds the row for homeFeeds[position] and is called from onBindViewHolder
     * each time the row is bound.
     */
    abstract class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun init(position: Int)
    }

    override fun getItemViewType(position: Int): Int {
        val feed = homeFeeds[position]
        return when {
            // Placeholder entries carry their own view type, which must be one of the constants
            // handled in onCreateViewHolder.
            feed is PlaceHolderFeed -> feed.type
            feed is NewsFeed -> {
                if (feed.isVideoFeed()) {
                    VIEW_TYPE_VIDEO
                } else {
                    // Non-video news becomes large when its adapter position is a multiple of the
                    // expanded-view spacing. With a spacing of 5, positions 0, 5 and 10 are large.
                    // Inserted ads and headers count toward the position.
                    if (position % callback.getPositionOfExpandedView() != 0) {
                        VIEW_TYPE_NEWS
                    } else {
                        VIEW_TYPE_NEWS_LARGE
                    }
                }
            }
            feed is NewsFeedAd -> {
                VIEW_TYPE_AD
            }
            feed is WeatherFeed -> {
                VIEW_TYPE_WEATHER
            }
            feed is HotTopicsFeed -> {
                VIEW_TYPE_HOT_TOPICS
            }
            else -> {
                // Any other entry is treated as a section header, and SectionHeaderViewHolder
                // casts it to FeedSectionHeader.
                VIEW_TYPE_NEWS_SECTION_HEADER
            }
        }
    }

    override fun getItemCount(): Int {
        return homeFeeds.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The title font scale is applied to the news, large news and video rows as they are
        // inflated.
        val viewHolder: ViewHolder?

        val fontFactor =
            sharedPreferenceUtil.getFloat("key_default_font_factor", 1.0F)
        viewHolder = when (viewType) {
            VIEW_TYPE_NEWS -> {
                val view =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.row_item_news_feed, parent, false)
                updateTextSizeByFactor(view.findViewById(R.id.tv_news_title), fontFactor)
                NewsViewHolder(view)
            }

            VIEW_TYPE_WEATHER -> {
                val view =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.row_item_weather_feed, parent, false)
                WeatherViewHolder(view)
            }

            VIEW_TYPE_NEWS_LARGE -> {
                val view =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.row_item_news_feed_large, parent, false)
                updateTextSizeByFactor(view.findViewById(R.id.tv_news_title), fontFactor)
                NewsViewHolder(view)
            }

            VIEW_TYPE_HOT_TOPICS ->
                HotTopicsViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.row_item_news_hot_topics, parent, false)
                )

            VIEW_TYPE_NO_INTERNET_CONNECTION ->
                ContainerViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.no_internet_connection, parent, false)
                )

            VIEW_TYPE_AD -> {
                val view =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.row_item_news_feed_ad, parent, false)
                AdViewHolder(view)
            }

            // Video rows reuse the large news layout, and VideoNewsHolder reveals the play icon if
            // that layout has one.
            VIEW_TYPE_VIDEO -> {
                val view =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.row_item_news_feed_large, parent, false)
                updateTextSizeByFactor(view.findViewById(R.id.tv_news_title), fontFactor)
                VideoNewsHolder(view)
            }
            VIEW_TYPE_NEWS_SECTION_HEADER -> {
                val view =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.row_item_news_section_header, parent, false)
                SectionHeaderViewHolder(view)
            }
            else -> {
                null
            }
        }
        // A view type with no branch above leaves this null, and the !! then throws.
        return viewHolder!!
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Binding relies on the holder type matching the entry at this position. Each init casts
        // without checking.
        holder.init(position)
    }

    companion object {
        const val TAG = "##HomeFeedAdapter##"
        const val VIEW_TYPE_NEWS = 1
        const val VIEW_TYPE_WEATHER = 2
        const val VIEW_TYPE_NEWS_LARGE = 3
        const val VIEW_TYPE_HOT_TOPICS = 4
        const val VIEW_TYPE_NO_INTERNET_CONNECTION = 5
        const val VIEW_TYPE_AD = 6
        const val VIEW_TYPE_VIDEO = 7
        const val VIEW_TYPE_NEWS_SECTION_HEADER = 8
        /**
         * Passed to every NewsFeedAd created in addNewsFeedAdItem, together with the ad unit id
         * from remote config.
         */
        const val AD_SOURCE_NEWS_SIDEBAR = "news_sidebar"
    }
}
