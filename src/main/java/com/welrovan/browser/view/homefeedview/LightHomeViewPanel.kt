/*
 * Builds a light-themed home panel inside a LinearLayout: search and mic entries that start
 * activities, a vertical home feed list, and a sticky flexbox row of hot words. All wiring happens
 * in init, which injects dependencies, inflates the layout and subscribes to an activity-scoped
 * HomeFeedViewModel. Feed results drive the shimmer placeholder and the feed adapter's items.
 * Popular words fill the sticky row when a remote flag allows it and the app has not disabled
 * sticky hot words; otherwise they go to the feed adapter. Hot word clicks open the word's
 * redirect URL and log analytics, and words shown in the sticky row are reported through pixels
 * and analytics on the network scheduler.
 */
package com.welrovan.browser.view.homefeedview

import android.content.ContextWrapper
import android.view.ContextThemeWrapper
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import browserinternal.Analytics
import browserinternal.AnalyticsEvent
import browserinternal.AnalyticsKeys
import config.RemoteConfig as FeatureFlags
import browserinternal.HomeFeedAdapter
import browserinternal.HomeFeedDefaults
import browserinternal.HomeFeedItem
import browserinternal.HomeFeedViewModel
import browserinternal.HomeFeedWidget
import browserinternal.HotWordAdapter
import browserinternal.HotWordViewHolder
import browserinternal.IntentFactory
import browserinternal.NetworkScheduler
import browserinternal.PixelException
import browserinternal.PixelTracker
import browserinternal.PopularWordItem
import browserinternal.Resource
import browserinternal.StickyHotWordsListener
import browserinternal.observeWith
import com.android.hotwords.sdk.Hotword
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.welrovan.browser.BrowserApp
import com.welrovan.browser.R
import com.welrovan.browser.browser.activity.SearchActivity
import com.brasavia.android.SearchBoxSpeechToTextActivity
import javax.inject.Inject
import javax.inject.Named

/**
 * Registered as the listener of both the feed adapter and the sticky hot word adapter, so click
 * and URL callbacks from either list arrive here.
 */
class LightHomeViewPanel(val activity:AppCompatActivity):LinearLayout(activity, null, 0), HomeFeedAdapter.Listener,
    StickyHotWordsListener {

    private lateinit var homeFeedAdapter:HomeFeedAdapter
    private lateinit var rvHomeFeed:RecyclerView
    private lateinit var homeFeedViewModel:HomeFeedViewModel
    private lateinit var contentView:View
    /**
     * Only the home feed adapter receives this wrapper; the other views are built with the
     * activity context.
     */
    private val themedContext: ContextWrapper = ContextThemeWrapper(context, R.style.Theme_LightTheme)
    /**
     * Created on first access through the hotWordsAdapter getter, which init reaches when it sets
     * the sticky list's adapter.
     */
    private val hotWordsAdapterLazy = lazy { HotWordAdapter(false, true) }
    private lateinit var rvStickyHotWords:RecyclerView
    private lateinit var stickyFlexBoxLayoutManager:FlexboxLayoutManager

    /**
     * Set by the inject call in init; reading it before that call would throw because it is
     * lateinit.
     */
    @Inject
    @field:Named("network")
    internal lateinit var networkScheduler: NetworkScheduler

    init {
        themedContext.setTheme(R.style.Theme_LightTheme)

        // Injection runs before any observer is registered, so networkScheduler is ready when
        // trackPopularWordShown schedules work.
        BrowserApp.getAppComponent().inject(this)

        // Inflated with a null parent and attached by addView below.
        contentView = inflate(context, R.layout.light_home_view_panel, null)

        // The cast needs the panel's context to be an AppCompatActivity; the ViewModel is scoped
        // to that activity, so it is shared with other users in the same activity.
        homeFeedViewModel = ViewModelProvider(context as AppCompatActivity).get(HomeFeedViewModel::class.java)



        addView(contentView)

        contentView.findViewById<TextView>(R.id.light_panel_search)
            .setOnClickListener(object :View.OnClickListener{
                override fun onClick(view:View?) {
                    val intent = Intent(this@LightHomeViewPanel.activity, SearchActivity::class.java)
                    intent.putExtra("source", "search_notification_tray")
                    this@LightHomeViewPanel.activity.startActivity(intent)
                }
            })

        contentView.findViewById<ImageView>(R.id.light_panel_mic)
            .setOnClickListener(object :View.OnClickListener{
                override fun onClick(view:View?) {
                    val intent = Intent(this@LightHomeViewPanel.activity, SearchBoxSpeechToTextActivity::class.java)
                    intent.putExtra("source", "search_notification_tray")
                    this@LightHomeViewPanel.activity.startActivity(intent)
                }
            })

        // Takes the themed context so feed rows are built with the light theme.
        homeFeedAdapter = HomeFeedAdapter(themedContext, false, true, 0, 10)

        homeFeedAdapter.setListener(this)
        rvHomeFeed = contentView.findViewById(R.id.rv_browser_home_feed_light_panel)
        rvHomeFeed.adapter = homeFeedAdapter
        rvHomeFeed.layoutManager = LinearLayoutManager(rvHomeFeed.context)

        // On SUCCESS the adapter's items are replaced with one PopularWordItem per result entry,
        // or with an empty list when data is null; LOADING starts the shimmer and every other
        // status stops it.
        homeFeedViewModel.results.observe(activity, Observer {
            when (it.status) {
                Resource.Status.SUCCESS -> {
                    setShimmerLoading(false)
                    val popularWords = ArrayList<HomeFeedWidget>()
                    it.data?.map {
                        popularWords.add(PopularWordItem(it.hotWords).apply {
                            this.bindData(it)
                        })
                    }
                    homeFeedAdapter.setItems(popularWords)
                }
                Resource.Status.LOADING -> {
                    setShimmerLoading(true)
                }
                else -> {
                    setShimmerLoading(false)
                }
            }
        })


        val llHotWordLayout = contentView.findViewById<RelativeLayout>(R.id.llHotWords)
        rvStickyHotWords = contentView.findViewById<RecyclerView>(R.id.rvHotWords)

        stickyFlexBoxLayoutManager = FlexboxLayoutManager(context)
        rvStickyHotWords.layoutManager = stickyFlexBoxLayoutManager
        rvStickyHotWords.adapter = hotWordsAdapter

        // Read once here for the request; the click and shown events read the same key again each
        // time they log.
        val fntPopularWordPlacementId = FirebaseRemoteConfig.getInstance().getString("fnt_popular_word_placement_id")


        homeFeedViewModel.getPopularWords(10, fntPopularWordPlacementId)
                .observeWith(activity, Observer {
                    // Both conditions must hold for the sticky row to appear; otherwise the row is
                    // hidden and the result goes to the feed adapter instead.
                    if (FirebaseRemoteConfig.getInstance().getBoolean("enable_browser_sticky_hotwords") && !BrowserApp.isStickyHotWordsDisabled()) {
                        // Sorted by keyword length, shortest first, e.g. "ai", "news", "weather";
                        // trackPopularWordShown sorts the same way, so its indices line up with
                        // the rows shown here.
                        hotWordsAdapter.setHotWords((it as PopularWord).hotWords.sortedBy { it.keyword.length })
                        hotWordsAdapter.setListener(this@LightHomeViewPanel)
                        llHotWordLayout.visibility = VISIBLE
                        resumeStickyLayout()
                        trackPopularWordShown(it)

                    } else {
                        llHotWordLayout.visibility = GONE
                        homeFeedAdapter.bindPopularWord(it)
                    }
                })

        // The single default item comes first, followed by the default list.
        val list = ArrayList<HomeFeedItem>().apply {
            add(HomeFeedDefaults.getDefaultItem(context))
            addAll(HomeFeedDefaults.getDefaultItems(context))
        }
        homeFeedViewModel.homeItems.setItems(list)
    }

    override fun onLoadError() {
        TODO("Not yet implemented")
    }

    override fun onStickyDismissed() {

    }

    /**
     * Both click events are logged whether or not the URL opens, with position as click_pos;
     * openUrl checks the same flag again.
     */
    override fun onHotWordClicked(hotWord:Hotword, position:Int, clickPos:Int) {
        val url:String = hotWord.redirectUrl
        if (!FeatureFlags.isHotWordsDisabled) {
            openUrl(url)
        }
        Analytics.log(AnalyticsEvent.create("popular_search_click")
                .put("query", hotWord.keyword)
                .put("search_m", "text")
                .put("click_pos", position)
                .put("search_int", "popular")
                .put("popular", true)
                .put(AnalyticsKeys.resolve("type_tag_key"), hotWord.typeTag)
                .put("search_src", "search_notification_tray")
                .put("tray_mode", false)
                .put("is_sticky", true)
                .put("ad_unit_id", FirebaseRemoteConfig.getInstance().getString("fnt_popular_word_placement_id")))

        Analytics.log(AnalyticsEvent.create("browser_homepage_hotword_click")
                .put("query", hotWord.keyword)
                .put("search_m", "text")
                .put("click_pos", position)
                .put("search_int", "popular")
                .put("popular", true)
                .put(AnalyticsKeys.resolve("type_tag_key"), hotWord.typeTag)
                .put("search_src", "search_notification_tray")
                .put("tray_mode", false)
                .put("is_sticky", true)
                .put("ad_unit_id", FirebaseRemoteConfig.getInstance().getString("fnt_popular_word_placement_id")))
    }

    /**
     * Also reached directly from the adapters, so the flag is checked here too; the URL is sent as
     * ACTION_VIEW on the intent from IntentFactory.
     */
    override fun openUrl(url:String) {
        if (FeatureFlags.isHotWordsDisabled) {
            return
        }

        val intent = IntentFactory.createBrowserIntent()
        intent.action = Intent.ACTION_VIEW
        intent.data = Uri.parse(url)
        activity.startActivity(intent)

    }

    /**
     * Looks up the shimmer view on every call and skips starting when it is already running.
     * Stopping also sets the view to GONE, and starting does not change its visibility.
     */
    private fun setShimmerLoading(isLoading:Boolean) {
        if (isLoading) {
            if (!findViewById<ShimmerFrameLayout>(R.id.shimmerLayout).isShimmerStarted) {
                findViewById<ShimmerFrameLayout>(R.id.shimmerLayout).startShimmer()
            }
        } else {
            if (findViewById<ShimmerFrameLayout>(R.id.shimmerLayout).isShimmerStarted) {
                findViewById<ShimmerFrameLayout>(R.id.shimmerLayout).stopShimmer()
                findViewById<ShimmerFrameLayout>(R.id.shimmerLayout).visibility = GONE
            }
        }
    }

    /**
     * Layout is allowed again, then in a posted run each bound row whose layout position is
     * greater than the value from II() is made INVISIBLE and the rest VISIBLE. Layout is then
     * suppressed again so later passes leave the row as set. For example, if II() gives 3, rows 0
     * to 3 stay visible and rows from 4 on are hidden.
     */
    private fun resumeStickyLayout() {
        rvStickyHotWords.suppressLayout(false)
        rvStickyHotWords.post() {
            val count:Int = rvStickyHotWords.childCount
            for (index in 0 until count) {
                val child = rvStickyHotWords.getChildAt(index)
                val holder = rvStickyHotWords.getChildViewHolder(child) as
                        HotWordViewHolder
                if (holder.layoutPosition > stickyFlexBoxLayoutManager.II()) {
                    holder.itemView.visibility = INVISIBLE
                } else {
                    holder.itemView.visibility = VISIBLE
                }
            }

            rvStickyHotWords.suppressLayout(true)
        }
    }

    /**
     * Posted so the row has been laid out before II() is read; the pixel and analytics work then
     * runs through networkScheduler. Each hot word at indices 0 up to but not including that value
     * gets a pixel and a popular_search_shown event, and one popular_search_shown_session event
     * follows. If the list is empty, it returns without logging.
     */
    private fun trackPopularWordShown(popularWord: HomeFeedWidget?) {
        rvStickyHotWords.post {
        val lastIndex = stickyFlexBoxLayoutManager.II()
        networkScheduler.schedule(Runnable {
            val hotWords: List<Hotword> = (popularWord as PopularWord).hotWords.sortedBy { it.keyword.length }
            if (hotWords.isEmpty()) {
                return@Runnable
            }
            // Holds the type tag of the last hot word in the loop for the session event; it keeps
            // its initial value when the loop does not run.
            var typeTag: String? = ""
            for (i in 0 until(lastIndex)) {
                val hotword: Hotword = hotWords[i]
                typeTag = hotword.typeTag
                PixelTracker.track(hotword, object :PixelTracker.Callback {
                    override fun onSuccess() {
                        StringBuilder()
                                .append("pixel fired for keyword: ")
                                .append(hotword.keyword)
                    }

                    override fun onException(e:PixelException?) {
                        StringBuilder()
                                .append("pixel fire error for keyword: ")
                                .append(hotword.keyword)
                                .append(" message: ")
                                .append(e?.message)
                    }

                })

                Analytics.log(AnalyticsEvent.create("popular_search_shown")
                        .put("query", hotword.keyword)
                        .put("search_m", "text")
                        .put("click_pos", -1)
                        .put("search_int", "popular")
                        .put("popular", true)
                        .put(AnalyticsKeys.resolve("type_tag_key"), hotword.typeTag)
                        .put("search_src", "search_notification_tray")
                        .put("tray_mode", false)
                        .put("is_sticky", true)
                        .put("ad_unit_id", FirebaseRemoteConfig.getInstance().getString("fnt_popular_word_placement_id")))
            }

            Analytics.log(AnalyticsEvent.create("popular_search_shown_session")
                    .put("search_m", "text")
                    .put("click_pos", -1)
                    .put("search_int", "popular")
                    .put("popular", true)
                    .put(AnalyticsKeys.resolve("type_tag_key"), typeTag)
                    .put("search_src", "search_notification_tray")
                    .put("tray_mode", false)
                    .put("is_sticky", true)
                    .put("ad_unit_id", FirebaseRemoteConfig.getInstance().getString("fnt_popular_word_placement_id")))
        })
        }
    }

    /**
     * Forces the lazy adapter, so every access returns the same instance.
     */
    private val hotWordsAdapter:HotWordAdapter
        private get() = hotWordsAdapterLazy.value

    companion object
}
