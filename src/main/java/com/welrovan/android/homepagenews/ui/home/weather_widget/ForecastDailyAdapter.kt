/*
 * Shows a day-by-day weather forecast list in a RecyclerView, with banner ad rows mixed in.
 * setDailyData fills weatherDailyFeed and may insert DailyWeatherInfoAd placeholders at a
 * remote-config interval. getItemViewType picks the row type from each item's class, and
 * onBindViewHolder hands the position to the holder's init. Forecast rows expand and collapse one
 * at a time, and lastSelectedItem, shared by all holders, tracks the open row. Ad rows start at
 * zero height and grow once a banner loads, and ad lifecycle events go to analytics through
 * pushAdEvent.
 */
package com.welrovan.android.homepagenews.ui.home.weather_widget

import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import com.google.android.gms.ads.doubleclick.PublisherAdView
import com.welrovan.android.model.CustomAnalyticsEvent
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.welrovan.android.ads.AdHelper
import com.welrovan.android.analytics.CustomAnalyticsSdk
import com.welrovan.android.homepagenews.R
import com.welrovan.android.homepagenews.databinding.ViewDailyWeatherItemBinding
import com.welrovan.android.homepagenews.enums.ClimateCondition
import com.welrovan.android.homepagenews.model.DailyWeatherInfo
import com.welrovan.android.homepagenews.model.DailyWeatherInfoAd
import com.welrovan.android.homepagenews.model.HomeFeed
import com.welrovan.android.homepagenews.utils.CurrentTimeZone
import com.welrovan.android.homepagenews.utils.Executors
import com.welrovan.android.homepagenews.utils.SharedPreferenceUtil
import com.welrovan.android.homepagenews.utils.Utils
import com.welrovan.android.homepagenews.utils.dpToPx
import com.welrovan.android.homepagenews.utils.setTemperatureText
import com.welrovan.android.homepagenews.utils.updateTextSizeByFactor

import kotlin.math.roundToInt


class ForecastDailyAdapter(private val sharedPreferenceUtil: SharedPreferenceUtil) :
    RecyclerView.Adapter<ForecastDailyAdapter.ViewHolder>() {
    /**
     * Holds forecast and ad items together, and adapter positions index straight into it, so
     * lastSelectedItem counts ad rows too.
     */
    private var weatherDailyFeed: MutableList<HomeFeed> = ArrayList()
    /**
     * Position of the expanded forecast row, or -1 when none is open; only the click handler and
     * setDailyData change it.
     */
    private var lastSelectedItem = -1

    companion object {
        /**
         * getItemViewType returns these values and onCreateViewHolder matches on them.
         */
        const val VIEW_TYPE_FORCAST = 1
        const val VIEW_TYPE_AD = 2
        const val TAG = "#ForecastDailyAdapter#"
    }

    /**
     * Shared base so onBindViewHolder can call init without knowing which kind of row it holds.
     */
    abstract class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun init(position: Int)
    }

    inner class ForecastDailyViewHolder(view: View) : ViewHolder(view) {
        private val binding = ViewDailyWeatherItemBinding.bind(view)

        init {
            // The factor defaults to 1.0 when not stored and is applied once per holder, so a
            // later change only affects holders created afterwards.
            val fontFactor = sharedPreferenceUtil.getFloat("key_default_font_factor", 1.0f)
            binding.tvDay.updateTextSizeByFactor(fontFactor)
            binding.tvMaxTemp.updateTextSizeByFactor(fontFactor)
            binding.tvMaxTemp1.updateTextSizeByFactor(fontFactor)
            binding.tvMinTemp1.updateTextSizeByFactor(fontFactor)
            binding.tvMinTemp.updateTextSizeByFactor(fontFactor)
            binding.tvWindSpeedVal.updateTextSizeByFactor(fontFactor)
            binding.tvHumidityVal.updateTextSizeByFactor(fontFactor)
            binding.tvCloudCoverVal.updateTextSizeByFactor(fontFactor)
            binding.tvPrecipitationVal.updateTextSizeByFactor(fontFactor)
            binding.tvPrecipitation.updateTextSizeByFactor(fontFactor)
            binding.tvCloudCover.updateTextSizeByFactor(fontFactor)
            binding.tvWindSpeed.updateTextSizeByFactor(fontFactor)
            binding.tvHumidity.updateTextSizeByFactor(fontFactor)

        }

        override fun init(position: Int) {
            val dailyWeather = weatherDailyFeed.get(position)
            if (dailyWeather is DailyWeatherInfo) {
                setForecastDailyItem(dailyWeather)
                // The listener captures the position from this bind. For example, with row 2 open,
                // tapping row 4 collapses row 2 and rebinds it, toggles row 4, sets
                // lastSelectedItem to 4 and rebinds row 4; tapping row 4 again collapses it and
                // resets lastSelectedItem to -1.
                itemView.setOnClickListener {
                    if (lastSelectedItem == position) {
                        dailyWeather.setExpandedWeather(false)
                        lastSelectedItem = -1
                    } else {
                        // The toggle starts from the item's own flag, so an item that is already
                        // expanded but not recorded in lastSelectedItem gets collapsed by the tap
                        // instead of opened.
                        var selected = dailyWeather.isExpanded()
                        // The type check keeps the cast from failing if the stored position now
                        // holds an ad item.
                        if (lastSelectedItem != -1 && weatherDailyFeed.get(lastSelectedItem) is DailyWeatherInfo) {
                            (weatherDailyFeed.get(lastSelectedItem) as DailyWeatherInfo).setExpandedWeather(false)
                            notifyItemChanged(lastSelectedItem)
                        }
                        selected = !selected
                        dailyWeather.setExpandedWeather(selected)
                        lastSelectedItem = position
                    }
                    // The rebind runs setForecastDailyItem again, which applies the expanded or
                    // collapsed layout.
                    notifyItemChanged(position)
                }
            }
        }

        /**
         * The parameter hides the adapter's weatherDailyFeed list, so inside this method that name
         * means the single day item.
         */
        fun setForecastDailyItem(weatherDailyFeed: DailyWeatherInfo) {
            val currentTimeZone = CurrentTimeZone
            // isToday receives the time multiplied by 1000, while getFormattedTime below receives
            // the raw value.
            if (Utils.isToday(
                    weatherDailyFeed.time * 1000,
                    currentTimeZone.getTimeZone()
                )
            ) {
                binding.tvDay.text = itemView.context.getString(R.string.today)
            } else {
                binding.tvDay.text = Utils.getFormattedTime(
                    weatherDailyFeed.time,
                    "EEEE",
                    currentTimeZone.getTimeZone()
                )
            }

            // If getIcon returns null, the image is left unchanged, so a recycled holder keeps the
            // icon from its previous item.
            val resId = ClimateCondition.getIcon(weatherDailyFeed.icon)
            resId?.let {
                binding.ivClimateCondition.setImageResource(it)
            }

            // Capitalizes each space-separated word, e.g. "light rain" becomes "Light Rain".
            binding.tvSummary.text = weatherDailyFeed.summary.split(' ').joinToString(" ") {
                it.capitalize()
            }

            // Max and min each have two views: the collapsed header uses tvMaxTemp and tvMinTemp,
            // which are hidden when the row is expanded.
            binding.tvMaxTemp.setTemperatureText(weatherDailyFeed.temperatureMax)
            binding.tvMaxTemp1.setTemperatureText(weatherDailyFeed.temperatureMax)
            binding.tvMinTemp1.setTemperatureText(weatherDailyFeed.temperatureMin)
            binding.tvMinTemp.setTemperatureText(weatherDailyFeed.temperatureMin)
            binding.tvWindSpeedVal.text =
                Utils.getWindSpeed(weatherDailyFeed.windSpeed)
            // Humidity, cloud cover and precipitation are fractions scaled to whole percent, e.g.
            // 0.634 → 63.4 → 63 → "63%".
            binding.tvHumidityVal.text =
                weatherDailyFeed.humidity.times(100).roundToInt()
                    .toString() + "%"
            binding.tvCloudCoverVal.text =
                weatherDailyFeed.cloudCover.times(100).roundToInt()
                    .toString() + "%"
            binding.tvPrecipitationVal.text =
                weatherDailyFeed.precipProbability.times(100).roundToInt()
                    .toString() + "%"

            // Each branch sets every view it touches, so a recycled holder never keeps the
            // previous item's expanded look.
            val selected = weatherDailyFeed.isExpanded()
            binding.bottomSection.visibility = if (selected) View.VISIBLE else View.GONE
            if (selected) {
                binding.llparent.setBackgroundResource(R.drawable.bg_daily_weather_item)
                binding.arrow.setImageResource(R.drawable.ic_arrow_up_small)
                binding.tvMaxTemp.visibility = View.GONE
                binding.tvMinTemp.visibility = View.GONE
            } else {
                binding.tvMaxTemp.visibility = View.VISIBLE
                binding.tvMinTemp.visibility = View.VISIBLE
                binding.llparent.setBackgroundResource(R.drawable.bg_daily_weather_item__collapse)
                binding.arrow.setImageResource(R.drawable.ic_arrow_down)
            }
        }
    }

    inner class AdViewHolder(view: View) : ViewHolder(view) {
        /**
         * Created in init while the row is not yet visible, and referenced by the load listener.
         */
        var publisherAdView: PublisherAdView? = null

        init {
            // Collapsed until an ad has loaded
            itemView.layoutParams = (itemView.layoutParams as RecyclerView.LayoutParams).apply {
                height = 0
                width = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }

        override fun init(position: Int) {
            // Once onAdLoaded has made the row VISIBLE, later binds of this holder skip creating
            // and loading another ad; until then every bind creates a new PublisherAdView and
            // request.
            if (itemView.visibility != View.VISIBLE) {
                // Same remote-config key that setDailyData passes to AdHelper.shouldShowAd.
                val adUnitId = FirebaseRemoteConfig.getInstance()
                    .getString("homepage_news_weather_tab_feed_ad_unit_id")
                publisherAdView = PublisherAdView(itemView.context)
                publisherAdView?.adListener = object : AdListener() {
                    override fun onAdClicked() {
                        super.onAdClicked()
                        pushAdEvent("dfp_ad_clicked", adUnitId)
                    }

                    override fun onAdFailedToLoad(errorCode: Int) {
                        super.onAdFailedToLoad(errorCode)
                        pushAdEvent("dfp_ad_failed", adUnitId, errorCode)
                    }

                    override fun onAdLoaded() {
                        super.onAdLoaded()
                        // Only the first load after the row becomes visible sizes the row and
                        // attaches the view; later loads only push the events.
                        if (itemView.visibility != View.VISIBLE) {
                            publisherAdView?.let {
                                itemView.visibility = View.VISIBLE
                                itemView.layoutParams =
                                    (itemView.layoutParams as RecyclerView.LayoutParams).apply {
                                        height =
                                            ViewGroup.LayoutParams.WRAP_CONTENT
                                        width = ViewGroup.LayoutParams.MATCH_PARENT
                                        topMargin = 1.dpToPx()
                                    }

                                // A View can have only one parent, and addView throws if it
                                // already has one, so the ad view is detached before it goes into
                                // ad_container.
                                val parent = it.parent
                                if (parent != null) {
                                    (parent as ViewGroup).removeView(it)
                                }
                                itemView.findViewById<FrameLayout>(R.id.ad_container).removeAllViews()
                                itemView.findViewById<FrameLayout>(R.id.ad_container).addView(it)
                            }
                        }
                        // Unlike pushAdEvent, the impression event below is built and pushed on
                        // the thread running the callback.
                        pushAdEvent("dfp_ad_loaded", adUnitId)

                        val adLoadedEvent =
                            CustomAnalyticsEvent.Event.newEvent("Display_Ad_Impression").apply {
                                mEvent.addProperty("ad_source", "news_sidebar")
                                mEvent.addProperty(
                                    "ad_unit_id",
                                    adUnitId
                                )
                                val apid =
                                    FirebaseRemoteConfig.getInstance().getString(
                                        "dfp_apid"
                                    )
                                mEvent.addProperty("apid", apid)
                            }

                        CustomAnalyticsSdk.push(adLoadedEvent)

                    }

                    override fun onAdOpened() {
                        super.onAdOpened()
                        pushAdEvent("dfp_ad_opened", adUnitId)
                    }
                }
                publisherAdView?.setAdSizes(AdSize.BANNER)
                publisherAdView?.adUnitId = adUnitId
                publisherAdView?.let { dfpAdView ->
                    Handler().post {
                        val padRequest = PublisherAdRequest.Builder().build()
                        AdHelper.loadBannerAd(
                            itemView.context,
                            dfpAdView,
                            padRequest
                        )
                    }
                }
            }
        }
    }

    /**
     * Builds and pushes each event on the Executors pool; an errorCode of -1 means no error_code
     * property is added.
     */
    private fun pushAdEvent(name: String, adUnitId: String, errorCode: Int = -1) {
        Executors.get().submit {
            val adLoadedEvent = CustomAnalyticsEvent.Event.newEvent(name)
                .apply {
                    mEvent.addProperty("ad_source", "news_sidebar")
                    mEvent.addProperty("ad_unit_id", adUnitId)
                    if (errorCode != -1) {
                        // errorCode is kept as -1 by default, so it will only be set in-case of AdFailed.
                        mEvent.addProperty("error_code", errorCode)
                    }
                }
            CustomAnalyticsSdk.push(adLoadedEvent)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Anything that is not DailyWeatherInfo, including DailyWeatherInfoAd, becomes an ad row.
        return if (weatherDailyFeed[position] is DailyWeatherInfo) VIEW_TYPE_FORCAST else VIEW_TYPE_AD
    }

    override fun getItemCount(): Int {
        return weatherDailyFeed.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        var viewHolder: ViewHolder? = null
        when (viewType) {
            VIEW_TYPE_FORCAST -> {
                viewHolder = ForecastDailyViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.view_daily_weather_item, parent, false)
                )
            }
            VIEW_TYPE_AD -> {
                val layoutView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.row_item_news_feed_ad, parent, false)
                viewHolder = AdViewHolder(layoutView)
            }
        }
        // getItemViewType only returns the two matched constants, so the when always assigns a
        // holder before this.
        return viewHolder!!
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Row-specific binding lives in each holder's init.
        holder.init(position)
    }

    fun setDailyData(feed: List<HomeFeed>) {
        // The list is rebuilt from scratch, so expansion flags on items that are passed in again
        // keep their value, and lastSelectedItem is reset here.
        weatherDailyFeed.clear()
        lastSelectedItem = -1
        val adUnitId = FirebaseRemoteConfig.getInstance()
            .getString("homepage_news_weather_tab_feed_ad_unit_id")
        if (AdHelper.shouldShowAd(
                adUnitId,
                FirebaseRemoteConfig.getInstance().getBoolean("enable_homepagenews_news_sidebar_ad")
            )
        ) {
            // Insert an ad item after every adStep forecast items
            val adStep =
                FirebaseRemoteConfig.getInstance().getDouble("homepage_news_weather_tab_info_ad_step").toInt()
            // With adStep 3 and seven items the list becomes F F F Ad F F F Ad F. An ad is never
            // placed first or after the last item, and a step of zero or less adds no ads.
            feed.forEachIndexed { index, homeFeed ->
                if (adStep > 0 && index != 0 && index % adStep == 0) {
                    weatherDailyFeed.add(DailyWeatherInfoAd())
                }
                weatherDailyFeed.add(homeFeed)
            }
        } else {
            weatherDailyFeed.addAll(feed)
        }

        // Rebinds every row, so ad holders that are not yet visible start a fresh load.
        notifyDataSetChanged()
    }


}
