/*
 * Shows the news of one publisher in a pager with one tab per headline category. onCreate wires
 * the news providers into a repository and a map of view model providers, reads the publisher's
 * name, logo and URL from the intent extras, logs an open event, then gets a NewsCategoryDialog
 * view model and asks it to load that publisher's news. A single tabs list feeds the adapter, the
 * tab titles and the page listener. Selecting a page stores its category and starts a background
 * headline load, and a shimmer stays visible until the headlines LiveData first emits. The
 * activity is also the list's listener: article clicks open through a SnackbarHelper, and
 * onDestroy releases that helper and unregisters the page callback before dropping the binding.
 */
package com.welrovan.android.homepagenews.ui.publishers.singlepublishernews

import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.android.launcher3.R
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayoutMediator
import com.welrovan.android.homepagenews.ui.newsstory.ui.UiModel
import com.welrovan.android.homepagenews.ui.newsstory.ui.NewsStoryMapper
import com.welrovan.android.homepagenews.ui.newsstory.ui.NewsStoryProvider
import com.welrovan.android.model.CustomAnalyticsEvent

import binding.SinglePublisherNewsBinding

import headlines.HeadlinesProvider

import analytics.AnalyticsTracker

import publisher.PublisherSource

import config.RemoteConfig

import com.welrovan.android.homepagenews.di.DaggerViewModelFactory as ViewModelFactory
import com.welrovan.android.homepagenews.di.Injector

import providers.NewsApiProvider
import providers.NewsCacheProvider
import providers.NewsDatabaseProvider
import providers.NewsLocalProvider

import articles.ArticleChangeHandler
import articles.ArticleStore

import androidx.lifecycle.ViewModel
import com.bumptech.glide.request.RequestOptions
import dagger.internal.MapBuilder
import javax.inject.Provider

import repository.NewsRepository

import publishernews.HeadlinesLoader
import publishernews.NewsCategoryDialog
import publishernews.PublisherNewsAdapter

import category.NewsCategory

import model.CategoryTab
import com.welrovan.android.homepagenews.model.HomeFeed as NewsItem
import com.welrovan.android.homepagenews.model.NewsFeed

import newslist.NewsListContract
import newslist.PublisherNewsConfig

import customtab.SnackbarHelper

import source.ArticleSource

import store.HeadlineStore

import loader.PublisherLoader

import executor.NewsExecutor

class SinglePublisherNewsActivity : AppCompatActivity() , NewsListContract.Listener{

    /**
     * Nullable so onDestroy can drop the view hierarchy; every later use goes through a safe call.
     */
    private var binding: SinglePublisherNewsBinding? = null
    private lateinit var singlePublisherNewsViewModel: NewsCategoryDialog
    private lateinit var viewModelFactory: ViewModelFactory
    private lateinit var singlePublisherNewsAdapter: PublisherNewsAdapter
    private var newsActionHandler: SnackbarHelper? = null
    /**
     * Empty until onCreate reads the intent extras, and left empty when the intent has no extras.
     */
    private var publisherName = ""
    private var publisherLogo = ""
    private var publisherUrl = ""
    private val tabs = ArrayList<CategoryTab>()
    /**
     * Updated by the page listener and returned by getSelectedHeadlinesTab, so the listener
     * interface always sees the tab the user is on.
     */
    private var selectedHeadlinesTab = NewsCategory.US_NEWS

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val newsComponent = Injector.getNewsComponent(this)
        val newsApiProvider = NewsApiProvider(newsComponent)
        val newsDatabaseProvider = NewsDatabaseProvider(newsComponent)
        val newsCacheProvider = NewsCacheProvider(newsComponent)
        // The repository combines the API, database and cache providers.
        val newsListRepositoryFactory =
            NewsRepository(
                newsApiProvider,
                newsDatabaseProvider,
                newsCacheProvider
            )
        val localRepository = NewsLocalProvider(newsComponent)


        // build the view model factory
        val map = MapBuilder.newMapBuilder<Class<out ViewModel>, Provider<ViewModel>>(7)
            .put(PublisherNewsConfig::class.java, newsListRepositoryFactory)
            .put(PublisherSource::class.java, PublisherLoader.create(newsApiProvider))
            .put(
                NewsStoryProvider::class.java,
                HeadlinesProvider.forNewsStory(localRepository)
            )
            .put(HeadlineStore::class.java, HeadlinesProvider.forHeadlineStore(newsCacheProvider))
            .put(NewsStoryMapper::class.java, ArticleSource.create(localRepository))
            .put(ArticleStore::class.java, ArticleChangeHandler.forArticleStore(newsCacheProvider))
            .put(
                NewsCategoryDialog::class.java,
                ArticleChangeHandler.forViewModel(newsCacheProvider)
            )
            .build()
        viewModelFactory = ViewModelFactory(map)

        // Extract bundle data
        val bundle = intent.extras
        if (bundle != null) {
            // Each key is expected to hold a String; the non-null cast throws if a key is missing
            // or holds another type.
            publisherName = bundle["publisher_name"] as String
            publisherLogo = bundle["publisher_logo"] as String
            publisherUrl = bundle["publisher_url"] as String
        }

        // Logged after the extras are read, so the publisher name is in the event.
        AnalyticsTracker.track(
            CustomAnalyticsEvent.Event.newEvent("MinusOne_FollowingTab_FeedOpened")
                .addProperty("strvalue", publisherName)
        )

        binding = SinglePublisherNewsBinding.inflate(layoutInflater)
        setContentView(binding?.getRoot())

        // setting status bar color
        setStatusBarColor(ContextCompat.getColor(this, R.color.status_bar_color))

        // initialiase and set data
        singlePublisherNewsViewModel = ViewModelProvider(
            this, viewModelFactory
        )[NewsCategoryDialog::class.java]
        singlePublisherNewsViewModel.loadPublisherNews(publisherUrl, this)

        // initialise tabs with their category and an empty list
        NewsCategory.headlineCategories().forEach { newsCategory ->
            tabs.add(CategoryTab(newsCategory, emptyList()))
        }

        // One pool is handed to the adapter so that lists on different pages can share recycled
        // views.
        val recycledViewPool = RecyclerView.RecycledViewPool()
        // set the data to the adapter
        singlePublisherNewsAdapter =
            PublisherNewsAdapter(tabs, this, publisherName, recycledViewPool)

        binding?.apply {
            // load the image from url into the image view
            Glide.with(this@SinglePublisherNewsActivity).load(
                publisherLogo
            )
                .placeholder(R.drawable.ic_publisher_placeholder).apply(RequestOptions.circleCropTransform()).into(ivPublisherLogo)

            tvPublisherName.text = publisherName

            shimmerLayout.visibility = View.VISIBLE
            shimmerLayout.startShimmer()

            // The callback is registered before the adapter and current item are set, so page
            // selections made during this setup also reach the listener.
            pageChangeCallback?.let { pagerView.viewPager.registerOnPageChangeCallback(it) }
            pagerView.viewPager.apply {
                adapter = singlePublisherNewsAdapter
                isUserInputEnabled = true
                // Keeps up to three pages on each side of the visible one attached, which
                // preserves their state when the user swipes.
                offscreenPageLimit = 3
                currentItem = DEFAULT_POSITION
            }
            // Initialize TabLayoutMediator
            TabLayoutMediator(pagerView.tabLayout, pagerView.viewPager) { tab, position ->
                tab.text = tabs[position].category.category
            }.attach()
        }

        val headlinesLiveData = singlePublisherNewsViewModel.headlines;
        // Any emission, even an empty one, hides the shimmer. The shimmer is only hidden here, not
        // stopped.
        headlinesLiveData.observe(this) {
            binding?.shimmerLayout?.visibility = View.GONE
        }

        // Handle news actions
        newsActionHandler = SnackbarHelper(this)
        binding?.btnBack?.setOnClickListener { finish() }
    }

    private fun setStatusBarColor(color: Int) {
        // The status bar colour only takes effect when the window draws the system bar backgrounds
        // and the translucent status flag is cleared, so both flags are set before the colour.
        window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window?.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window?.statusBarColor = color
    }

    override fun onDestroy() {
        super.onDestroy()
        newsActionHandler?.release()
        // Unregistering comes before binding is set to null because the pager is only reachable
        // through binding.
        pageChangeCallback?.let { binding?.pagerView?.viewPager?.unregisterOnPageChangeCallback(it) }
        binding = null
        pageChangeCallback = null
        newsActionHandler = null
    }

    /**
     * The property is initialised when the activity is constructed, so it is already non-null when
     * onCreate registers it, even though it is declared below onCreate.
     */
    private var pageChangeCallback:PageChangeListener? = PageChangeListener()

    private inner class PageChangeListener : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // Stores the tab's category before starting the load, so getSelectedHeadlinesTab
            // already returns the new tab while headlines are loading.
            selectedHeadlinesTab = tabs[position].category
            loadHeadlines(NewsCategory.FOLLOWING.category, selectedHeadlinesTab.category)
        }
    }

    override fun onNewsItemClick(newsItem: NewsItem?, ifCtxClick: Boolean) {
        // Only NewsFeed items with a non-null targetUrl are logged and opened; any other item does
        // nothing.
        if (newsItem is NewsFeed) {
            val url = newsItem.targetUrl
            if (url != null) {
                AnalyticsTracker.track(
                    CustomAnalyticsEvent.Event.newEvent("news_article_click")
                        .addProperty("url", newsItem.targetUrl)
                        .addProperty("strvalue3", newsItem.source)
                        .addProperty("eventsrc","MinusOne_Following_$publisherName")
                )
                newsActionHandler?.openUrl(url, R.color.chrome_tab_color)
            }
        }
    }

    override fun getCurrentActivePage(): Int {
        // Always reports page 1, whatever tab is selected.
        return 1
    }

    override fun isTabbedLayout(): Boolean {
        return true;
    }

    override fun loadHeadlines(category: String, subCategory: String) {
        // Joins the two parts with an underscore. For example, category "a" with subCategory "b"
        // becomes "a_b", and an empty subCategory leaves "a".
        var category: String = category
        if (subCategory.isNotEmpty()) {
            category += "_$subCategory"
        }
        val finalCategory = category
        // The load runs on the shared news executor, so it is off the main thread. It is not tied
        // to the activity lifecycle and can finish after the activity is gone.
        NewsExecutor.getExecutor().submit {
            HeadlinesLoader.load(finalCategory)
        }
    }

    /**
     * This callback and the ones down to onLoadComplete do nothing in this activity.
     */
    override fun trackHeadlineEvent(category: String, subCategory: String, source: String) {
    }

    override fun onHeadlineAction(action: String?, articleUrl: String?) {
    }

    override fun reload() {
    }

    override fun onPublisherEvent(name: String?, url: String?) {
    }

    override fun onLoadComplete() {
    }

    /**
     * Tab changes are handled by PageChangeListener, not by this callback.
     */
    override fun onTabSelected(newsCategory: NewsCategory?) {
    }

    override fun getPositionOfExpandedView(): Int {
        // Integer.parseInt throws NumberFormatException when the remote value is not a plain
        // integer string.
        return Integer.parseInt(RemoteConfig.getString("frequency_expanded_news"))
    }

    override fun onRefreshStateChanged(isRefreshing: Boolean) {
    }

    override fun onNewsStoryConfigChanged(
        newsStoryConfigUiModel: UiModel.NewsStoryConfigUiModel,
        position: Int
    ) {
    }

    override fun getActivePageCategory(): String {
        // The page category is always FOLLOWING. This is the same value the page listener passes
        // as the main category to loadHeadlines.
        return NewsCategory.FOLLOWING.category
    }

    override fun getSelectedHeadlinesTab(): NewsCategory {
        return selectedHeadlinesTab
    }

    private companion object{
        /**
         * The pager opens on the first tab, the first entry of headlineCategories().
         */
        const val DEFAULT_POSITION = 0
    }
}
