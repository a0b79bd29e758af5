/*
 * Builds the news page and wires it to an activity-scoped HomeViewModel. Dependencies are injected
 * first. The pager adapter is then seeded from the view model's cached tabs, the bottom
 * navigation, drawer and toolbar get their listeners, and LiveData observers push each answer into
 * the adapter. Requests start in the init block, and the location answer in turn triggers the
 * weather request. Each tab is fetched once and tracked in loadedTabs; reload drops a tab from
 * that set to fetch it again, and the drawer categories share the last pager page, with
 * activeCategory telling which one it holds.
 */
package com.welrovan.android.homepagenews.ui.home

import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.GravityCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.welrovan.android.analytics.CustomAnalyticsSdk
import com.welrovan.android.homepagenews.R
import com.welrovan.android.homepagenews.api.Result
import com.welrovan.android.homepagenews.databinding.ViewHomePageNewsBinding
import com.welrovan.android.homepagenews.di.DaggerViewModelFactory
import com.welrovan.android.homepagenews.di.Injector
import com.welrovan.android.homepagenews.di.component.DaggerHomePageViewComponent
import com.welrovan.android.homepagenews.enums.NewsItem
import com.welrovan.android.homepagenews.mapper.NewsMapper
import com.welrovan.android.homepagenews.model.HomeFeed
import com.welrovan.android.homepagenews.model.NewsFeed
import com.welrovan.android.homepagenews.model.WeatherFeed
import com.welrovan.android.homepagenews.ui.FullScreenWebActivity
import com.welrovan.android.homepagenews.ui.aboutus.AboutUsActivity
import com.welrovan.android.homepagenews.ui.dailyinappmessage.DailyInAppMessageDialogFragment
import com.welrovan.android.homepagenews.ui.home.hot_topics.HotTopicDetailActivity
import com.welrovan.android.homepagenews.ui.providers.NewsProvidersActivity
import com.welrovan.android.homepagenews.ui.setting.SettingActivity
import com.welrovan.android.homepagenews.utils.DataHolder
import com.welrovan.android.homepagenews.utils.PREF_IS_DAILY_IN_APP_MESSAGE_NEWS_UPDATED
import com.welrovan.android.homepagenews.utils.SharedPreferenceUtil
import com.welrovan.android.homepagenews.utils.SharedPreferencesFontSizeLiveData
import com.welrovan.android.homepagenews.utils.TemperatureController
import com.welrovan.android.homepagenews.utils.isVideoFeed
import com.welrovan.android.homepagenews.utils.showAllowingStateLoss
import com.welrovan.android.homepagenews.utils.toFahrenheit
import com.welrovan.android.model.CustomAnalyticsEvent
import com.welrovan.android.sidebar.SidebarHost
import com.welrovan.android.sidebar.util.SharedPreferences
import com.reginald.swiperefresh.CustomSwipeRefreshLayout
import kotlin.math.roundToInt

/**
 * The news page ("minus-one"): tabs of news over a pager driven by the bottom navigation, a
 * drawer with the categories and the news settings, swipe to refresh, the weather header and the
 * hot topics.
 */
class HomePageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs), HomeFeedAdapter.Callback, DailyInAppMessageDialogFragment.Callback {

    /**
     * Filled by the Dagger injection at the top of init; reading any of these before it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: DaggerViewModelFactory
    lateinit var newsMapper: NewsMapper
    lateinit var sharedPreferenceUtil: SharedPreferenceUtil
    lateinit var sharedPreferencesFontSizeLiveData: SharedPreferencesFontSizeLiveData

    /**
     * Set by the host; every sidebar action here does nothing while it is null.
     */
    var sidebarHost: SidebarHost? = null

    /**
     * Inflated and attached as a property initializer, so it already exists when the init block
     * runs.
     */
    private val binding = ViewHomePageNewsBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Construction fails with IllegalStateException when the context has no AppCompatActivity
     * behind it.
     */
    private val activity: AppCompatActivity = findActivity(context)
    private val homeViewModel: HomeViewModel
    private val newsPageAdapter: NewsPageAdapter
    private val uniqueId: String
    /**
     * Tabs already requested; loadTab adds to it and reload removes from it.
     */
    private val loadedTabs = mutableSetOf<NewsItem>()
    /**
     * Still empty when it is handed to the adapter in init; the trending observer replaces it, and
     * it is passed on to the hot topic detail screen.
     */
    private var hotTopics: List<String> = emptyList()

    /** The drawer category shown on the last page; null until one is picked. */
    private var activeCategory: NewsItem? = null

    /**
     * Injection has to come first, because the factory, the preference util and the other lateinit
     * fields are read further down.
     */
    init {
        DaggerHomePageViewComponent.builder()
            .newsAppComponent(Injector.getNewsComponent(context))
            .build()
            .inject(this)
        // The activity is the store owner, so this view gets the activity's single HomeViewModel
        // instance, along with any newsTabs it already holds.
        homeViewModel = ViewModelProvider(activity, viewModelFactory)[HomeViewModel::class.java]
        // written by App on the first start
        uniqueId = SharedPreferences.get(context).getString("unique_user_id", null).orEmpty()
        // the unit as the settings screen stores it ("C" or "F", Fahrenheit until one is picked)
        val storedUnit = SharedPreferences.get(context).getString("weather_unit", SettingActivity.UNIT_FAHRENHEIT)
        // Any stored value other than UNIT_CELSIUS, including the default, picks the Fahrenheit
        // label; TemperatureController receives the label string.
        TemperatureController.update(context.getString(
            if (storedUnit == SettingActivity.UNIT_CELSIUS) R.string.celsius_ else R.string.fahrenheit_))

        // Copies each list into a fresh ArrayList<HomeFeed> in newsTabs' order, so the adapter
        // holds rows of the wider HomeFeed type and does not share the view model's lists.
        val tabs = LinkedHashMap<NewsItem, List<HomeFeed>>()
        homeViewModel.newsTabs.forEach { (item, news) -> tabs[item] = ArrayList<HomeFeed>(news) }
        newsPageAdapter = NewsPageAdapter(tabs, hotTopics, this, sharedPreferenceUtil)
        binding.viewpager.adapter = newsPageAdapter
        // Swiping is off, so pages change only through the bottom navigation, the drawer and
        // showTab.
        binding.viewpager.isUserInputEnabled = false
        binding.viewpager.offscreenPageLimit = 1

        // Listeners and observers are set up only after newsPageAdapter exists, because the
        // observers write into it.
        initBottomNavigation()
        initDrawer()
        initToolbar()
        observeViewModel()
        // a daily message that the system restored with the activity answers to this page again
        (activity.supportFragmentManager.findFragmentByTag(DailyInAppMessageDialogFragment.TAG)
            as? DailyInAppMessageDialogFragment)?.callback = this

        // The shimmer stays until the first newsMapLiveData emission hides it.
        binding.shimmerLayout.visibility = View.VISIBLE
        // NEWS goes through loadTab so it is marked loaded; the other first requests below go to
        // the view model directly.
        loadTab(NewsItem.NEWS)
        homeViewModel.getRecommendedNews(uniqueId)
        // Called directly, so VIDEO is not marked loaded; opening the video tab later requests
        // video news again, together with its regular news.
        homeViewModel.getVideoNews(NewsItem.VIDEO, uniqueId)
        homeViewModel.getHotTopics()
        // The location observer decides whether a weather request follows.
        homeViewModel.getLocationInfo()
        CustomAnalyticsSdk.push(CustomAnalyticsEvent.Event.newEvent(EVENT_NEWS_PAGE_OPEN))
    }

    private fun initBottomNavigation() {
        // Returning false for a menu id outside BOTTOM_TABS keeps the navigation from marking that
        // item selected.
        binding.bottomNavigation.setOnItemSelectedListener { menuItem ->
            val item = BOTTOM_TABS[menuItem.itemId] ?: return@setOnItemSelectedListener false
            selectPage(item)
            true
        }
        binding.viewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Only positions before ALL load here, since showCategory fills the ALL page; an
                // index with no NewsItem is ignored.
                val item = NewsItem.getFromIndex(position) ?: return
                if (position < NewsItem.ALL.position) loadTab(item)
            }
        })
    }

    private fun initDrawer() {
        binding.btnToggleDrawer.setOnClickListener {
            binding.drawerLayout.openDrawer(GravityCompat.START)
        }
        // Each drawer row closes the drawer, then shows its category on the shared last page.
        val categories = mapOf(
            binding.tvUSNews to NewsItem.US_NEWS,
            binding.tvWorld to NewsItem.WORLD,
            binding.tvTechnology to NewsItem.TECHNOLOGY,
            binding.tvSports to NewsItem.SPORTS,
            binding.tvHealth to NewsItem.HEALTH,
            binding.tvScience to NewsItem.SCIENCE,
        )
        categories.forEach { (view, item) ->
            view.setOnClickListener { closeDrawerThen { showCategory(item) } }
        }
        binding.tvHomePageNews.setOnClickListener { closeDrawerThen { showTab(NewsItem.NEWS) } }
        binding.tvManageSources.setOnClickListener {
            closeDrawerThen {
                // The result goes to the activity under REQUEST_NEWS_PROVIDERS, not to this view.
                activity.startActivityForResult(NewsProvidersActivity.newIntent(activity), REQUEST_NEWS_PROVIDERS)
            }
        }
        binding.tvSettings.setOnClickListener {
            closeDrawerThen {
                // The result returns to the activity under REQUEST_SETTINGS.
                activity.startActivityForResult(SettingActivity.newIntent(activity), REQUEST_SETTINGS)
            }
        }
        binding.tvAboutUs.setOnClickListener {
            closeDrawerThen { activity.startActivity(AboutUsActivity.newIntent(activity)) }
        }
        binding.tvSupportPage.setOnClickListener { closeDrawerThen { sidebarHost?.openAboutUsScreen() } }
    }

    private fun initToolbar() {
        binding.searchView.setOnClickListener {
            // Both search buttons open the host's search screen; only the source tag differs.
            sidebarHost?.openSearchScreen(SEARCH_SOURCE, binding.searchView, binding.searchView.background)
        }
        binding.voiceSearch.setOnClickListener {
            sidebarHost?.openSearchScreen(SEARCH_SOURCE_VOICE, binding.searchView, binding.searchView.background)
        }
        binding.btnWeather.setOnClickListener { showTab(NewsItem.WEATHER) }
        binding.tvTemperature.setOnClickListener { showTab(NewsItem.WEATHER) }
        binding.swipeToRefresh.setCustomHeadview(CustomSwipeRefreshLoaderView(context))
        // invalidateCache runs before reload issues the requests; the loader observer stops the
        // spinner later.
        binding.swipeToRefresh.setOnRefreshListener(CustomSwipeRefreshLayout.OnRefreshListener {
            homeViewModel.invalidateCache()
            reload()
        })
    }

    private fun observeViewModel() {
        homeViewModel.newsMapLiveData.observe(activity) { tab ->
            binding.shimmerLayout.visibility = View.GONE
            // Every emission hides the page shimmer, whichever tab it belongs to.
            newsPageAdapter.updateItem(tab)
        }
        homeViewModel.recommendedNewsMapLiveData.observe(activity) { newsPageAdapter.updateRecommendedNews(it) }
        homeViewModel.videoNewsLiveData.observe(activity) { newsPageAdapter.updateVideoNews(ArrayList(it.news)) }
        // Ends the pull-to-refresh animation once loading turns false, and only if a refresh is
        // showing.
        homeViewModel.loaderLiveData.observe(activity) { loading ->
            if (!loading && binding.swipeToRefresh.isRefreshing) binding.swipeToRefresh.refreshComplete()
        }
        // A failed answer keeps the current topics; a success replaces the field, but only a
        // non-empty list reaches the adapter.
        homeViewModel.trendingTopicsLiveData.observe(activity) { result ->
            if (result.status == Result.Status.SUCCESS) {
                hotTopics = result.data?.let { topicsOf(it) } ?: emptyList()
                if (hotTopics.isNotEmpty()) newsPageAdapter.updateHotTopics(hotTopics)
            }
        }
        // Coordinates arrive as strings. For example, "40.71" and "-74.0" lead to a weather
        // request, while a failure, a missing location or an unparsable value such as "" hides the
        // weather shimmer and stops there.
        homeViewModel.locationLiveData.observe(activity) { result ->
            val location = result.data
            val latitude = location?.latitude?.toDoubleOrNull()
            val longitude = location?.longitude?.toDoubleOrNull()
            if (result.status == Result.Status.SUCCESS && latitude != null && longitude != null) {
                homeViewModel.getWeatherInfo(latitude, longitude)
            } else {
                binding.weatherInfoShimmerLayout.visibility = View.GONE
            }
        }
        // Each forecast swaps the weather shimmer for the weather group, then updates the toolbar
        // temperature and the adapter's weather rows.
        homeViewModel.weatherFeedLiveData.observe(activity) { feed ->
            binding.weatherInfoShimmerLayout.visibility = View.GONE
            binding.cgWeatherInfo.visibility = View.VISIBLE
            showTemperature(feed)
            newsPageAdapter.setWeatherInfo(feed)
        }
    }

    private fun showTemperature(feed: WeatherFeed) {
        // With no current temperature, the previous text stays in place.
        val temperature = feed.currently?.temperature ?: return
        // In Celsius the feed value is shown as it is; otherwise it goes through toFahrenheit
        // first. roundToInt turns both 20.6 and 20.5 into 21.
        binding.tvTemperature.text = if (TemperatureController.isCelsius(context)) {
            "${temperature.roundToInt()}${context.getString(R.string.celsius_)}"
        } else {
            "${temperature.toFahrenheit().roundToInt()}${context.getString(R.string.fahrenheit_)}"
        }
    }

    /** Shows one of the bottom-navigation tabs, loading its news the first time. */
    fun showTab(item: NewsItem) {
        // Items outside BOTTOM_TABS, such as drawer categories, give null and go straight to
        // selectPage.
        val menuId = BOTTOM_TABS.entries.firstOrNull { it.value == item }?.key
        // Setting a different selectedItemId fires the listener above, which calls selectPage;
        // otherwise selectPage is called here, so the page is still shown once.
        if (menuId != null && binding.bottomNavigation.selectedItemId != menuId) {
            binding.bottomNavigation.selectedItemId = menuId
        } else {
            selectPage(item)
        }
    }

    private fun selectPage(item: NewsItem) {
        // Jumps without a smooth scroll; loadTab then fetches only if this tab was never loaded.
        binding.viewpager.setCurrentItem(item.position, false)
        loadTab(item)
    }

    /** A drawer category: its news go to the last page, under the category's header. */
    fun showCategory(item: NewsItem) {
        // Remembered for reload and getActivePageCategory, which cannot otherwise tell which
        // category the last page holds.
        activeCategory = item
        binding.viewpager.setCurrentItem(NewsItem.ALL.position, false)
        // Unlike loadTab, this fetches on every call, with no loadedTabs check.
        homeViewModel.getNews(item, uniqueId)
        CustomAnalyticsSdk.push(
            CustomAnalyticsEvent.Event.newEvent(EVENT_CATEGORY_CLICK).addProperty("strvalue", item.category)
        )
    }

    private fun loadTab(item: NewsItem) {
        // Set.add returns false for a tab that is already present, so each tab is requested once
        // until reload removes it.
        if (!loadedTabs.add(item)) return
        // The video tab needs both its video list and its regular news.
        if (item == NewsItem.VIDEO) homeViewModel.getVideoNews(item, uniqueId)
        homeViewModel.getNews(item, uniqueId)
    }

    /** Opens one article, as a click on it in the list does. */
    fun openArticle(url: String) {
        // Starts the web screen without a request code; unlike a list click, it posts no user
        // interest and stores no related articles.
        FullScreenWebActivity.startMe(activity, uniqueId, url)
    }

    /**
     * Redraws the toolbar temperature from the last forecast, rebinds every page, then checks the
     * daily message flag.
     */
    fun onResume() {
        homeViewModel.weatherFeedLiveData.value?.let { showTemperature(it) }
        newsPageAdapter.notifyDataSetChanged()
        showDailyInAppMessage()
    }

    /** The top news DailyInAppMessageWorker stored, once per update it flags. */
    private fun showDailyInAppMessage() {
        val prefs = SharedPreferences.get(context)
        // The flag is cleared before the dialog is shown, so one flagged update yields at most one
        // dialog.
        if (!prefs.getBoolean(PREF_IS_DAILY_IN_APP_MESSAGE_NEWS_UPDATED, false)) return
        prefs.putBoolean(PREF_IS_DAILY_IN_APP_MESSAGE_NEWS_UPDATED, false)
        // The dialog is tagged so that init can find it again and reattach its callback.
        DailyInAppMessageDialogFragment.newInstance(this)
            .showAllowingStateLoss(activity.supportFragmentManager, DailyInAppMessageDialogFragment.TAG)
    }

    private fun closeDrawerThen(action: () -> Unit) {
        // Closes without animation, and the action runs at once rather than after the drawer
        // finishes.
        binding.drawerLayout.closeDrawer(GravityCompat.START, false)
        action()
    }

    override fun onItemClicked(homeFeed: HomeFeed, isContent: Boolean) {
        // Rows other than news and weather are ignored.
        when (homeFeed) {
            is NewsFeed -> {
                val url = homeFeed.targetUrl
                // A news row with a null or empty target url does nothing.
                if (url.isNullOrEmpty()) return
                homeViewModel.postUserInterest(url, uniqueId)
                // When present, related articles are stored in DataHolder under "related_articles"
                // before the web screen starts.
                homeFeed.relatedArticles?.let { DataHolder.saveNewsFeeds("related_articles", it) }
                // Video feeds start with REQUEST_VIDEO and other feeds with REQUEST_NEWS; the
                // result returns to the activity.
                FullScreenWebActivity.startMeForResult(
                    activity, uniqueId, url,
                    if (homeFeed.isVideoFeed()) REQUEST_VIDEO else REQUEST_NEWS
                )
            }
            is WeatherFeed -> showTab(NewsItem.WEATHER)
        }
    }

    override fun showSideBar() {
        sidebarHost?.showSidebar()
    }

    override fun onHotTopicItemClicked(term: String, position: Int) {
        activity.startActivity(HotTopicDetailActivity.newIntent(activity, ArrayList(hotTopics), uniqueId, position))
    }

    override fun updateTemperatureUnit() {
        // Flips the unit: while Celsius is active the Fahrenheit label is chosen and
        // UNIT_FAHRENHEIT is stored, the same code that init reads back.
        val unit = if (TemperatureController.isCelsius(context)) R.string.fahrenheit_ else R.string.celsius_
        TemperatureController.update(context.getString(unit))
        SharedPreferences.get(context).putString(
            "weather_unit",
            if (unit == R.string.celsius_) SettingActivity.UNIT_CELSIUS else SettingActivity.UNIT_FAHRENHEIT
        )
        // Redraws the toolbar and every page so that both show the new unit.
        homeViewModel.weatherFeedLiveData.value?.let { showTemperature(it) }
        newsPageAdapter.notifyDataSetChanged()
    }

    override fun onShowPlacePickerClicked() {
        // A new location answer leads, through the location observer, to a new weather request.
        homeViewModel.getLocationInfo()
    }

    override fun reload() {
        // On the last page the active category is reloaded, or ALL if none was picked; other pages
        // map by index and fall back to NEWS.
        val item = if (binding.viewpager.currentItem == NewsItem.ALL.position) {
            activeCategory ?: NewsItem.ALL
        } else {
            NewsItem.getFromIndex(binding.viewpager.currentItem) ?: NewsItem.NEWS
        }
        // Dropping the tab from loadedTabs makes loadTab request it again.
        loadedTabs.remove(item)
        // An item whose position is the last page goes through showCategory, which also sets
        // activeCategory and logs a category click.
        if (item.position == NewsItem.ALL.position) showCategory(item) else loadTab(item)
        // The NEWS tab also refreshes its recommended news.
        if (item == NewsItem.NEWS) homeViewModel.getRecommendedNews(uniqueId)
    }

    override fun getActivePageCategory(): String {
        val position = binding.viewpager.currentItem
        // Same choice as reload: the active category on the last page, otherwise the tab by index,
        // or NEWS.
        if (position == NewsItem.ALL.position) return (activeCategory ?: NewsItem.ALL).category
        return (NewsItem.getFromIndex(position) ?: NewsItem.NEWS).category
    }

    override fun getCurrentActivePage(): Int = binding.viewpager.currentItem

    /**
     * Reads a remote config value as an interval: "4" gives 4, while "0", "-2", "" or any
     * non-number gives 1, so the result is never below 1.
     */
    override fun getPositionOfExpandedView(): Int =
        FirebaseRemoteConfig.getInstance().getString("frequency_expanded_news").toIntOrNull()?.coerceAtLeast(1) ?: 1

    /** The trending answer holds the topics in its first array, as strings or as objects with a name. */
    private fun topicsOf(json: JsonObject): List<String> {
        // Takes the first array-valued entry in the object's entry order; an object with no array
        // gives an empty list.
        val array = json.entrySet().map { it.value }.firstOrNull { it.isJsonArray }?.asJsonArray ?: return emptyList()
        // For example, ["a", {"name":"b"}, {"id":1}, 3] gives ["a", "b", "3"]; objects without a
        // name and null entries are dropped.
        return array.mapNotNull { element: JsonElement ->
            when {
                element.isJsonPrimitive -> element.asString
                element.isJsonObject -> element.asJsonObject.get("name")?.asString
                else -> null
            }
        }
    }

    companion object {
        /**
         * Request codes for startActivityForResult; the results come back to the hosting activity.
         */
        const val REQUEST_NEWS_PROVIDERS = 101
        const val REQUEST_NEWS = 102
        const val REQUEST_VIDEO = 103
        const val REQUEST_SETTINGS = 106
        private const val SEARCH_SOURCE = "search_sidebar"
        private const val SEARCH_SOURCE_VOICE = "voice_search_sidebar"
        private const val EVENT_NEWS_PAGE_OPEN = "homepagenews_page_view"
        private const val EVENT_CATEGORY_CLICK = "homepagenews_category_click"

        /**
         * Maps each menu id to its tab, in menu order; showTab searches it the other way, by
         * value.
         */
        private val BOTTOM_TABS = linkedMapOf(
            R.id.navigation_news to NewsItem.NEWS,
            R.id.navigation_weather to NewsItem.WEATHER,
            R.id.navigation_finance to NewsItem.FINANCE,
            R.id.navigation_entertainment to NewsItem.ENTERTAINMENT,
            R.id.navigation_video to NewsItem.VIDEO,
        )

        /**
         * Unwraps nested ContextWrappers until an AppCompatActivity turns up; any other base
         * context ends in IllegalStateException.
         */
        private fun findActivity(context: Context): AppCompatActivity {
            var c = context
            while (c is ContextWrapper) {
                if (c is AppCompatActivity) return c
                c = c.baseContext
            }
            throw IllegalStateException("HomePageView needs an activity context")
        }
    }
}
