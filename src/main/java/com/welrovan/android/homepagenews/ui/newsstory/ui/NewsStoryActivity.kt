package com.welrovan.android.homepagenews.ui.newsstory.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager2.widget.ViewPager2
import com.welrovan.android.model.CustomAnalyticsEvent
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.welrovan.android.ads.AdHelper
import com.welrovan.android.analytics.CustomAnalyticsSdk
import com.welrovan.android.homepagenews.R
import com.welrovan.android.homepagenews.api.Result
import com.welrovan.android.homepagenews.databinding.ActivityHomeNewsBinding
import com.welrovan.android.homepagenews.di.DaggerViewModelFactory
import com.welrovan.android.homepagenews.di.Injector
import com.welrovan.android.homepagenews.di.component.DaggerNewsStoriesComponent
import com.welrovan.android.homepagenews.enums.NewsItem
import com.welrovan.android.homepagenews.helper.AdsManager
import com.welrovan.android.homepagenews.model.HomeFeed
import com.welrovan.android.homepagenews.model.NewsFeed
import com.welrovan.android.homepagenews.ui.newsstory.ScalePageTransformer
import com.welrovan.android.homepagenews.ui.newsstory.adapter.NewsStoryPageAdapter
import com.welrovan.android.homepagenews.utils.CustomFontTextView
import com.welrovan.android.homepagenews.utils.dpToPx
import com.welrovan.android.sidebar.util.SharedPreferences
import java.lang.reflect.Type
import javax.inject.Inject

/**
 * This screen shows top news as swipeable story pages. It tracks which story ids were viewed so it
 * can resume position, drive the unread badge and send view analytics.
 */
class NewsStoryActivity : AppCompatActivity() {

    @Inject
    lateinit var viewModelFactory: DaggerViewModelFactory
    private lateinit var newsStoryViewModel: NewsStoryViewModel
    private lateinit var binding: ActivityHomeNewsBinding

    private lateinit var homeNewsPageAdapter: NewsStoryPageAdapter

    /**
     * This is read once per activity instance, so remote config changes after first use are not
     * seen here.
     */
    private val numberOfStoriesToLoad by lazy {
        FirebaseRemoteConfig.getInstance().getLong("number_of_news_stories_to_load").toInt()
    }

    private val userId by lazy {
        SharedPreferences.get(this).getString("unique_user_id", null)
    }

    private var viewedArticleMap: MutableMap<Long, Boolean> = mutableMapOf()

    private fun inject() {
        val newsStoriesComponent = DaggerNewsStoriesComponent.builder()
            .newsAppComponent(Injector.getNewsComponent(this))
            .build()

        newsStoriesComponent.inject(this)
    }

    private fun restoreViewedArticleCount() {
        val gson = Gson()
        val json: String =
            SharedPreferences.get(this).getString(VIEWED_ARTICLE_MAP, "")
        // Gson needs the full generic type here, or the keys would not come back as Long. An empty
        // stored string makes fromJson return null, which the check below treats as "nothing
        // saved".
        val type: Type = object : TypeToken<HashMap<Long, Boolean?>?>() {}.getType()
        val viewedMap: Map<Long, Boolean>? = gson.fromJson(json, type)
        if (viewedMap.isNullOrEmpty())
            return

        // Saved state replaces the in-memory map rather than merging into it.
        viewedArticleMap.clear()
        viewedArticleMap.putAll(viewedMap)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        inject()
        binding = ActivityHomeNewsBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        setStatusBarColor(resources.getColor(R.color.light_grey, theme))
        // The open event is sent on every onCreate, including recreation after a rotation.
        val iconClickEvent = CustomAnalyticsEvent.Event.newEvent("news_stories_icon_click")
        iconClickEvent.mEvent.addProperty("eventsrc", HPN_STORIES)
        CustomAnalyticsSdk.push(iconClickEvent)
        restoreViewedArticleCount()

        newsStoryViewModel = ViewModelProvider(this, viewModelFactory)[NewsStoryViewModel::class.java]
        homeNewsPageAdapter = NewsStoryPageAdapter(this)
        binding.newsPager.adapter = homeNewsPageAdapter
        binding.newsPager.clipToPadding = false
        binding.newsPager.clipChildren = false
        // Clipping is off and two neighbours are kept alive on each side. This lets pages next to
        // the current one peek in at the padded edges and stay scaled by the transformer.
        binding.newsPager.offscreenPageLimit = 2

        binding.tabLayout.setSliderColor(
            ContextCompat.getColor(this, R.color.trans_black_),
            ContextCompat.getColor(this, R.color.red)
        )
            .setSliderWidth(22.dpToPx().toFloat())
            .setSliderHeight(2.dpToPx().toFloat())
            .setSlideMode(2)
            .setIndicatorStyle(4)

        // Without a stored user id, no request is made and the shimmer state is left untouched.
        userId?.let {
            newsStoryViewModel.getNews(NewsItem.TOP_NEWS, it)
        }

        val horizontalPadding = resources.getDimensionPixelSize(R.dimen.size_6)
        binding.newsPager.setPadding(horizontalPadding, 0, horizontalPadding, 0)
        val mPageTransformer = ScalePageTransformer()
        binding.newsPager.setPageTransformer(mPageTransformer)
        binding.ivPrevious.visibility = View.GONE

        // Both arrow handlers bounds-check, so a tap on a stale visible arrow does nothing.
        binding.ivPrevious.setOnClickListener {
            val prevPagePosition = binding.newsPager.currentItem - 1
            if (prevPagePosition >= 0) {
                binding.newsPager.currentItem = prevPagePosition
            }
        }

        binding.ivNext.setOnClickListener {
            val nextPagePosition = binding.newsPager.currentItem + 1

            if (nextPagePosition < homeNewsPageAdapter.itemCount) {
                binding.newsPager.currentItem = nextPagePosition
            }
        }

        binding.newsPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                updateHorizontalPadding(position)
                showInterstitialAd(position)
                updatePageChangeButtonVisibility(position)
                // This analytics check must run before updateViewedArticleCount below. That call
                // marks the story as viewed, so swapping the order would stop
                // "news_stories_story_viewed" from ever firing. As it stands, it fires once per
                // story id across sessions, because the map is persisted.
                val newsFeedItem = homeNewsPageAdapter.getNewsFeed(position)
                if (newsFeedItem is NewsFeed) {
                    if (!viewedArticleMap.containsKey(newsFeedItem.id)) {
                        val storyViewedEvent = CustomAnalyticsEvent.Event.newEvent("news_stories_story_viewed")
                        storyViewedEvent.mEvent.addProperty("eventsrc", HPN_STORIES)
                        storyViewedEvent.mEvent.addProperty("news_category", newsFeedItem.category)
                        storyViewedEvent.mEvent.addProperty("strvalue2", newsFeedItem.referenceUrl)
                        storyViewedEvent.mEvent.addProperty("strvalue3", newsFeedItem.title)
                        storyViewedEvent.mEvent.addProperty("strvalue", position)
                        CustomAnalyticsSdk.push(storyViewedEvent)
                    }
                }
                // This records the story only after the event above has been sent. Non-NewsFeed
                // items, such as other HomeFeed kinds at this position, are never counted.
                updateViewedArticleCount(position)

                // Reaching the last page asks the first MyFeedFragment, if any is attached, to
                // animate its done button.
                if(position == homeNewsPageAdapter.itemCount - 1) {
                    supportFragmentManager.fragments
                        .filterIsInstance<MyFeedFragment>()
                        .takeIf { it.isNotEmpty() }
                        ?.let { it[0].animateDoneButton() }
                }
            }

        })

        subscribeOnUi()
        // The interstitial is preloaded only when the unit id and the enable flag pass AdHelper.
        // The per-page show check below only re-reads the flag.
        if (AdHelper.shouldShowAd(
                FirebaseRemoteConfig.getInstance().getString("news_stories_interstitial_ad_unit_id"),
                FirebaseRemoteConfig.getInstance().getBoolean("enable_news_stories_interstitial_ad")
            )
        ) {
            AdsManager.loadInterstitial(
                this,
                FirebaseRemoteConfig.getInstance().getString("news_stories_interstitial_ad_unit_id")
            )
        }

        // Retry hides the error view and shows the shimmer before the request goes out. The
        // LOADING and SUCCESS observers then take over the visibility.
        findViewById<CustomFontTextView>(R.id.retry).setOnClickListener {
            findViewById<ConstraintLayout>(R.id.no_network_layout).visibility = View.GONE
            updateProgressBarState(true)
            userId?.let {
                newsStoryViewModel.getNews(NewsItem.TOP_NEWS, it)
            }
        }
    }

    /**
     * Persisting in onStop means views from this visit survive process death. It also lets the
     * badge listener update as soon as the screen leaves view.
     */
    override fun onStop() {
        super.onStop()
        storeViewedArticleCountAndBroadcast()
    }

    private fun storeViewedArticleCountAndBroadcast() {
        val gson = Gson()
        val json: String = gson.toJson(viewedArticleMap)
        SharedPreferences.get(this).putString(VIEWED_ARTICLE_MAP, json)
        val intent = Intent(ACTION_BADGE_COUNT_UPDATE)
        // The badge shows the stories left unread. With 10 to load and 4 viewed ids, it sends 6.
        // The count uses the map size, so ids persisted from earlier feeds still count against it.
        intent.putExtra(KEY_NOTIFICATION_COUNT, numberOfStoriesToLoad - viewedArticleMap.size)
        intent.putExtra(KEY_SHORTCUT_ICON_LABEL, getString(R.string.news_stories))
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    private fun subscribeOnUi() {
        newsStoryViewModel.newsStoriesLiveData.observe(
            this
        ) { result ->
            when(result.status) {
                Result.Status.SUCCESS -> {
                    updateProgressBarState(false)
                    // Raw results go through filterNews, which limits them to the configured
                    // count. The pager is only filled by the filtered observer below.
                    newsStoryViewModel.filterNews(numberOfStoriesToLoad, result.data)
                    binding.ivNext.visibility = View.VISIBLE
                    findViewById<ConstraintLayout>(R.id.no_network_layout).visibility = View.GONE
                }
                Result.Status.ERROR -> {
                    binding.ivNext.visibility = View.GONE
                    binding.shimmerLayout.visibility = View.GONE
                    binding.shimmerLayout.stopShimmer()
                    updateProgressBarState(false)
                    findViewById<ConstraintLayout>(R.id.no_network_layout).visibility = View.VISIBLE
                }
                Result.Status.LOADING -> {
                    updateProgressBarState(true)
                    binding.ivNext.visibility = View.GONE
                    findViewById<ConstraintLayout>(R.id.no_network_layout).visibility = View.GONE
                }
            }
        }

        newsStoryViewModel.filteredNewsStoriesLiveData.observe(
            this
        ) { news ->
            updateProgressBarState(false)
            // The adapter must hold the new list before the position is restored and the tab
            // indicator is bound to the pager. Otherwise both would see a stale item count.
            homeNewsPageAdapter.updateNewsFeedList(news)
            checkAndMoveCurrentArticlePosition(news)
            binding.tabLayout.setupWithViewPager(binding.newsPager)
        }
    }

    private fun checkAndMoveCurrentArticlePosition(news: List<HomeFeed>) {
        if (viewedArticleMap.isEmpty())
            return

        var lastViewedArticlePos = 0
        // This scans the whole list, so the last index whose id was seen wins, not the most
        // recently viewed one.
        news.forEachIndexed { index, homeFeed ->
            if (homeFeed is NewsFeed && viewedArticleMap.containsKey(homeFeed.id)) {
                lastViewedArticlePos = index
            }
        }

        // When every story to load has been viewed, this moves one page past the last viewed
        // story. Otherwise it reopens on that story. With 10 stories and viewed ids found at
        // indexes 0 to 4, the pager lands on 4. If all 10 were viewed and the last was at index 9,
        // it targets 10, and ViewPager2 clamps that to the final page.
        binding.newsPager.currentItem =
            if (viewedArticleMap.size == numberOfStoriesToLoad)
                lastViewedArticlePos + 1
            else
                lastViewedArticlePos
    }

    private fun updateViewedArticleCount(position: Int) {
        val newsFeedItem = homeNewsPageAdapter.getNewsFeed(position)
        if (newsFeedItem is NewsFeed) {
            if (!viewedArticleMap.containsKey(newsFeedItem.id)) {
                viewedArticleMap[newsFeedItem.id] = true
            }
        }
    }

    private fun updateProgressBarState(shouldShow: Boolean) {
        if (shouldShow) {
            binding.shimmerLayout.visibility = View.VISIBLE
            binding.shimmerLayout.startShimmer()
        } else {
            binding.shimmerLayout.visibility = View.GONE
            binding.shimmerLayout.stopShimmer()
        }
    }

    private fun updatePageChangeButtonVisibility(position: Int) {
        // At the ends only one arrow is hidden and the other is left as it was. Only middle pages
        // set both arrows to visible.
        if (position == 0) {
            binding.ivPrevious.visibility = View.GONE
        } else if (position == homeNewsPageAdapter.itemCount - 1) {
            binding.ivNext.visibility = View.GONE
        } else {
            binding.ivPrevious.visibility = View.VISIBLE
            binding.ivNext.visibility = View.VISIBLE
        }
    }

    private fun updateHorizontalPadding(position: Int) {
        val horizontalPadding = resources.getDimensionPixelSize(R.dimen.size_6)
        // The first and last pages get half padding on their outer edge, so no empty peek area
        // appears past the ends. With a padding of 24px, page 0 gets left 12 and right 24.
        when(position) {
            0 -> {
                binding.newsPager.setPadding(horizontalPadding.div(2), 0, horizontalPadding, 0)
            }
            homeNewsPageAdapter.itemCount - 1 -> {
                binding.newsPager.setPadding(horizontalPadding, 0, horizontalPadding.div(2), 0)
            }
            else -> {
                binding.newsPager.setPadding(horizontalPadding, 0, horizontalPadding, 0)
            }
        }
    }

    private fun setStatusBarColor(color: Int) {
        val window = window
        // Clear the translucent status flag
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // Add window flag to draw the background
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = color
    }

    private fun showInterstitialAd(position: Int) {
        if (!FirebaseRemoteConfig.getInstance().getBoolean("enable_news_stories_interstitial_ad"))
            return

        // Ads fire on every Nth page counted from 1. With news_stories_ad_offset = 3 they fire on
        // positions 2, 5 and 8. The value is read fresh on each page change, so a remote config
        // update takes effect without reopening the screen.
        if (((position + 1) % FirebaseRemoteConfig.getInstance().getLong("news_stories_ad_offset").toInt() == 0)) {
            AdsManager.showInterstitialAd(
                FirebaseRemoteConfig.getInstance().getString("news_stories_interstitial_ad_unit_id")
            )
        }
    }

    companion object {
        const val TAG = "##NewsStoryActivity##"
        const val HPN_STORIES = "HPN_stories"
        const val VIEWED_ARTICLE_MAP = "viewed_article_map"
        const val ACTION_BADGE_COUNT_UPDATE = "action_badge_count_update"
        const val KEY_NOTIFICATION_COUNT = "key_notification_count"
        const val KEY_SHORTCUT_ICON_LABEL = "key_shortcut_icon_label"
    }
}
