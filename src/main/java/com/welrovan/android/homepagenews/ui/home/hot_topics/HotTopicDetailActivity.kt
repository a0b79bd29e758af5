/*
 * Hosts a swipeable set of hot-topic news tabs and shows interstitial ads once the user has
 * returned from enough news or video items. onCreate reads the extras that newIntent packs and
 * builds the Dagger component that supplies the adapter. It then binds that adapter to the
 * ViewPager and TabLayout and wires the search controls, in that order, because injection needs
 * uniqueId and the pager needs the injected adapter. Firebase Remote Config flags decide whether
 * each kind of ad is preloaded and counted. The shared appHandler delays each ad, and onDestroy
 * cancels any that are still pending.
 */
package com.welrovan.android.homepagenews.ui.home.hot_topics

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.jaeger.library.StatusBarUtil
import com.welrovan.android.analytics.CustomAnalyticsSdk
import com.welrovan.android.homepagenews.R
import com.welrovan.android.homepagenews.di.Injector
import com.welrovan.android.homepagenews.di.component.DaggerHotTopicDetailActivityComponent
import com.welrovan.android.homepagenews.di.module.HotTopicDetailActivityModule
import com.welrovan.android.homepagenews.events.OpenSearchActivityEvent
import com.welrovan.android.homepagenews.helper.AdsManager
import com.welrovan.android.homepagenews.helper.NewsClickCountManager
import com.welrovan.android.homepagenews.utils.Utils
import com.welrovan.android.model.CustomAnalyticsEvent
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList
import javax.inject.Inject

class HotTopicDetailActivity : AppCompatActivity() {
    @Inject
    lateinit var adapter: HotTopicFragmentAdapter
    private lateinit var uniqueId: String

    private var position = 0
    private lateinit var hotTopics: ArrayList<String>

    /**
     * Created with no looper argument while the activity is built on the main thread, so the ad
     * tasks posted here run on the UI thread.
     */
    private val appHandler = Handler()

    /**
     * Posted with a delay from onActivityResult and cancelled in onDestroy, so it keeps one
     * identity for removeCallbacks.
     */
    private val videoNewsAdsTask = Runnable {
        AdsManager.showInterstitialAd(
            FirebaseRemoteConfig.getInstance()
                .getString("homepage_video_news_feed_interstitial_ads_id")
        )
    }

    private val newsAdsTask = Runnable {
        AdsManager.showInterstitialAd(
            FirebaseRemoteConfig.getInstance()
                .getString("homepage_news_feed_interstitial_ads_id")
        )
    }

    companion object {
        private const val EXTRA_HOT_TOPICS = "EXTRA_HOT_TOPICS"
        private const val EXTRA_POSITION = "EXTRA_POSITION"
        private const val EXTRA_UNIQUE_ID = "EXTRA_UNIQUE_ID"

        private const val SEARCH_SOURCE = "search_sidebar"

        /**
         * All three extras are needed: getArguments unwraps the unique id with !! and setupPager
         * reads the topic list.
         */
        fun newIntent(
            context: Context,
            hotTopics: ArrayList<String>,
            uniqueId: String,
            position: Int
        ): Intent {
            return Intent(context, HotTopicDetailActivity::class.java).apply {
                putStringArrayListExtra(EXTRA_HOT_TOPICS, hotTopics)
                putExtra(EXTRA_UNIQUE_ID, uniqueId)
                putExtra(EXTRA_POSITION, position)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_hot_topic_detail)
        StatusBarUtil.setColorNoTranslucent(this, ContextCompat.getColor(this, R.color.status_bar_color))

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // SRC_ATOP keeps the arrow's shape but paints it in the toolbar_arrow color.
        toolbar.navigationIcon?.colorFilter = BlendModeColorFilterCompat
            .createBlendModeColorFilterCompat(
                ContextCompat.getColor(this, R.color.toolbar_arrow),
                BlendModeCompat.SRC_ATOP
            )

        // Preloading here means an ad can already be ready when the click threshold is first
        // reached.
        if (FirebaseRemoteConfig.getInstance()
                .getBoolean("homepage_news_feed_interstitial_ads_enable")
        ) {
            AdsManager.loadInterstitial(
                this, FirebaseRemoteConfig.getInstance()
                    .getString("homepage_news_feed_interstitial_ads_id")
            )
        }

        if (FirebaseRemoteConfig.getInstance()
                .getBoolean("homepage_video_interstitial_ads_enable")
        ) {
            AdsManager.loadInterstitial(
                this, FirebaseRemoteConfig.getInstance()
                    .getString("homepage_video_news_feed_interstitial_ads_id")
            )
        }

        // Order matters: inject needs uniqueId from getArguments, and setupPager needs the adapter
        // that inject supplies.
        getArguments()
        inject()
        setupPager()
        setupListeners()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Without this, a delayed ad could still run after the activity is gone.
        appHandler.removeCallbacks(newsAdsTask)
        appHandler.removeCallbacks(videoNewsAdsTask)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item?.itemId == android.R.id.home) onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Each matching return adds one to the news counter. With a configured count of 3, returns
        // 1 and 2 do nothing. Return 3 resets the counter, shows the ad 500 ms later and loads the
        // next one.
        if (requestCode == 102 && resultCode == 102) {

            val newsAdsLimit = FirebaseRemoteConfig.getInstance()
                .getLong("homepage_news_feed_interstitial_ads_click_count").toInt()

            if (FirebaseRemoteConfig.getInstance()
                    .getBoolean("homepage_news_feed_interstitial_ads_enable")
            ) {
                val newsFeedClickCount = NewsClickCountManager.incrementAndGetNewsClickCount()

                if (newsFeedClickCount == newsAdsLimit) {
                    val adUnitId = FirebaseRemoteConfig.getInstance()
                        .getString("homepage_news_feed_interstitial_ads_id")
                    // Resetting before the ad is shown makes the next cycle start counting from
                    // zero.
                    NewsClickCountManager.resetNewsClickCount()
                    appHandler.postDelayed(newsAdsTask, 500)

                    // Starts loading the next interstitial for the following cycle, after the show
                    // has been scheduled.
                    AdsManager.loadInterstitial(this, adUnitId)
                    CustomAnalyticsSdk.push(CustomAnalyticsEvent.Event("ad_opportunity").apply {
                        addProperty("ad_source", "news_sidebar")
                        addProperty("ad_unit_id", adUnitId)
                        addProperty("event_label", newsAdsLimit)
                    })
                }
            }

        } else if (requestCode == 103 && resultCode == 103) {

            val videoAdsLimit = FirebaseRemoteConfig.getInstance()
                .getLong("homepage_video_interstitial_ads_click_count").toInt()

            if (FirebaseRemoteConfig.getInstance()
                    .getBoolean("homepage_video_interstitial_ads_enable")
            ) {

                // Video returns use their own counter, so news and video thresholds advance
                // independently.
                val videoNewsClickCount = NewsClickCountManager.incrementAndGetVideoNewsClickCount()

                if (videoNewsClickCount == videoAdsLimit) {
                    val adUnitId = FirebaseRemoteConfig.getInstance()
                        .getString("homepage_video_news_feed_interstitial_ads_id")
                    NewsClickCountManager.resetVideoNewsClickCount()
                    appHandler.postDelayed(videoNewsAdsTask, 500)

                    AdsManager.loadInterstitial(this, adUnitId)
                    CustomAnalyticsSdk.push(
                        CustomAnalyticsEvent.Event("ad_opportunity").apply {
                            addProperty("ad_source", "news_sidebar")
                            addProperty("ad_unit_id", adUnitId)
                            addProperty("event_label", videoAdsLimit)
                        }
                    )
                }

            }
        }
    }

    private fun getArguments() {
        position = intent.getIntExtra(EXTRA_POSITION, 0)
        // Throws a NullPointerException if the extra is absent.
        uniqueId = intent.getStringExtra(EXTRA_UNIQUE_ID)!!
        // If the list extra is absent, hotTopics stays uninitialized and setupPager throws when it
        // reads it.
        intent.getStringArrayListExtra(EXTRA_HOT_TOPICS)?.let {
            hotTopics = it
        }
    }

    private fun inject() {
        DaggerHotTopicDetailActivityComponent.builder()
            .newsAppComponent(Injector.getNewsComponent(this))
            .hotTopicDetailActivityModule(HotTopicDetailActivityModule(supportFragmentManager, uniqueId))
            .build().injectHotTopicDetailActivity(this)
    }

    private fun setupListeners() {
        findViewById<ConstraintLayout>(R.id.searchView).setOnClickListener {
            // Opens search indirectly: whichever subscriber is registered on the default EventBus
            // handles the event.
            EventBus.getDefault().post(OpenSearchActivityEvent())
        }

        findViewById<AppCompatImageView>(R.id.voice_search).setOnClickListener {
            val event = CustomAnalyticsEvent.Event("sidebar_hot_topics_voice_search")
            CustomAnalyticsSdk.push(event)
            Utils.launchVoiceSearch(this, SEARCH_SOURCE)
        }
    }

    private fun setupPager() {
        val viewpager = findViewById<ViewPager>(R.id.viewpager)
        val tabLayout = findViewById<TabLayout>(R.id.tabLayout)
        viewpager.adapter = adapter
        // Setting the topics after the adapter is attached calls notifyDataSetChanged, which turns
        // the page count from zero into the list size.
        adapter.setHotTopics(hotTopics)
        // Tabs take their titles from the adapter's getPageTitle, one tab per topic.
        tabLayout.setupWithViewPager(viewpager)
        viewpager.currentItem = position

        // Select the starting tab after a short delay
        Handler().postDelayed({
            // getTabAt returns null for an index out of range, and then nothing is selected.
            tabLayout.getTabAt(position)?.select()
        }, 100)
    }
}
