/*
 * Shows selected and blocked publisher sources in a two-tab pager and handles user actions on each
 * publisher. onCreate builds a class-keyed view model factory from the news component and logs a
 * screen-opened event. It then inflates the binding and lets ManageSourcesViewModel's LiveData
 * switch the shimmer, content, empty and error layouts. Sources are fetched once at startup and
 * again from the empty-state retry button, both in the view model's coroutine scope. Publisher
 * actions update the publisher without waiting and log removal or unblock events tagged with the
 * eventsrc value this screen was opened with.
 */
package com.welrovan.android.homepagenews.ui.publishers.managesources

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import b3.HomeNewsViewModelFactory
import com.android.launcher3.R
import com.google.android.material.tabs.TabLayoutMediator
import com.welrovan.android.homepagenews.ui.newsstory.ui.NewsStoryViewModel
import com.welrovan.android.homepagenews.ui.newsstory.ui.SourceTabPresenter
import com.welrovan.android.model.CustomAnalyticsEvent
import ic.ManageSourcesBinding
import id.ViewModelFactories
import ka.SourceTabPresenterFactory
import kb.AnalyticsSender
import kd.HomeNewsViewModel
import kotlinx.coroutines.launch
import md.ManageSourcesViewModel
import md.SourceTabSelectedListener
import com.welrovan.android.homepagenews.di.DaggerViewModelFactory as ManageSourcesViewModelFactory
import com.welrovan.android.homepagenews.di.Injector
import nd.SourceTabType
import nd.TabItem
import oc.FeedRepositoryProvider
import oc.FeedSettingsProvider
import oc.PublisherRepositoryProvider
import oc.StoryRepositoryProvider
import od.PublisherViewModelFactories
import od.PublishersViewModel
import dagger.internal.MapBuilder
import androidx.lifecycle.ViewModel
import javax.inject.Provider
import pc.SourcesViewModelFactory
import pd.PublisherSearchViewModel
import rc.Events
import um.EventManager
import xc.SourcesViewModel

/**
 * The activity is passed to SourcesAdapter and to SourceTabSelectedListener, so both can call back
 * into it.
 */
class ManageSourcesActivity: AppCompatActivity(), PublishersAdapter.PublisherActionListener {

    /**
     * Assigned in onCreate before ViewModelProvider reads it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModelFactory: ManageSourcesViewModelFactory
    private lateinit var manageSourcesViewModel: ManageSourcesViewModel
    /**
     * Nulled in onDestroy, and every later access goes through a safe call, so observers or clicks
     * that arrive after destruction do nothing.
     */
    private var binding: ManageSourcesBinding? = null
    private var sourcesAdapter: SourcesAdapter? = null
    /**
     * Holds the last value from the loading LiveData; showContent reads it to keep the manage
     * button hidden while a load is running.
     */
    private var isLoading: Boolean = false
    private var isSourcesLoaded: Boolean = false
    private var isPublisherSelected: Boolean = false

    private val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
    }

    /**
     * A tab's index is both its pager position and its TabLayout position; the mediator reads its
     * label by that index.
     */
    private val tabItems: ArrayList<TabItem> = arrayListOf()
    /**
     * Stays empty when the launching intent has no extras, and is attached to every analytics
     * event sent from this screen.
     */
    private var eventSource = ""

    /**
     * Method to be invoked when the activity is first launched
     * @param savedInstanceState is used to restore the state, if possible
     * @see Activity.setContentView
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Builds the view model factory from the news component's providers
        val newsComponent = Injector.getNewsComponent(this)
        val feedRepositoryProvider = FeedRepositoryProvider(newsComponent)
        val feedSettingsProvider = FeedSettingsProvider(newsComponent)
        val publisherRepositoryProvider = PublisherRepositoryProvider(newsComponent)
        val sourcesViewModelProvider =
            SourcesViewModelFactory(feedRepositoryProvider, feedSettingsProvider, publisherRepositoryProvider)
        val homeNewsViewModelProvider = HomeNewsViewModelFactory.create(feedRepositoryProvider)
        val storyRepositoryProvider = StoryRepositoryProvider(newsComponent)
        val newsStoryViewModelProvider = ViewModelFactories.newsStoryFactory(storyRepositoryProvider)
        val manageSourcesViewModelProvider = ViewModelFactories.manageSourcesFactory(publisherRepositoryProvider)
        val sourceTabPresenterProvider = SourceTabPresenterFactory.create(storyRepositoryProvider)
        val publishersViewModelProvider = PublisherViewModelFactories.publishersFactory(publisherRepositoryProvider)
        val publisherSearchViewModelProvider =
            PublisherViewModelFactories.publisherSearchFactory(publisherRepositoryProvider)
        // The capacity of 7 matches the seven entries below; the factory picks a provider by the
        // requested ViewModel class.
        val viewModelProviders = MapBuilder.newMapBuilder<Class<out ViewModel>, Provider<ViewModel>>(7)
        viewModelProviders.put(SourcesViewModel::class.java, sourcesViewModelProvider)
        viewModelProviders.put(HomeNewsViewModel::class.java, homeNewsViewModelProvider)
        viewModelProviders.put(NewsStoryViewModel::class.java, newsStoryViewModelProvider)
        viewModelProviders.put(ManageSourcesViewModel::class.java, manageSourcesViewModelProvider)
        viewModelProviders.put(SourceTabPresenter::class.java, sourceTabPresenterProvider)
        viewModelProviders.put(PublishersViewModel::class.java, publishersViewModelProvider)
        viewModelProviders.put(PublisherSearchViewModel::class.java, publisherSearchViewModelProvider)
        viewModelFactory = ManageSourcesViewModelFactory(viewModelProviders.build())
        val extras = intent.extras
        if (extras != null) {
            // A missing key gives null and falls back to an empty string; a non-String value would
            // fail the cast and throw.
            eventSource = extras.get("eventsrc") as String? ?: ""
        }
        val analyticsEvent = CustomAnalyticsEvent.Event.newEvent("MinusOne_ManageSources_ScreenOpened")
            .addProperty("eventsrc", eventSource)

        AnalyticsSender.sendEvent(analyticsEvent)
        val manageSourcesBinding = ManageSourcesBinding.inflate(layoutInflater)
        binding = manageSourcesBinding
        setContentView(manageSourcesBinding.root)
        val activityColor = ContextCompat.getColor(this, R.color.status_bar_color)
        // The background flag is required before the window applies statusBarColor, and clearing
        // translucency stops the status bar from overlaying the content.
        window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window?.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window?.statusBarColor = activityColor
        manageSourcesViewModel = ViewModelProvider(this, viewModelFactory).get(ManageSourcesViewModel::class.java)
        // Adding at index 1 only works because INITIAL_TAB is 0; if it were 1, the first add into
        // the empty list would throw IndexOutOfBoundsException.
        tabItems.add(INITIAL_TAB, TabItem(SourceTabType.SELECTED))
        tabItems.add(1, TabItem(SourceTabType.BLOCKED))
        sourcesAdapter = SourcesAdapter(
            tabItems,
            this
        )
        binding?.apply {
            sourceViewpager.adapter = sourcesAdapter
            sourceViewpager.isUserInputEnabled = true
            // With only two tabs, a limit of 2 keeps both pages alive, so switching tabs does not
            // rebuild them.
            sourceViewpager.offscreenPageLimit = 2
            sourceViewpager.setCurrentItem(INITIAL_TAB)

            val tabSelectedListener =
                SourceTabSelectedListener(
                    this,
                    this@ManageSourcesActivity
                )
            sourceTabs.addOnTabSelectedListener(tabSelectedListener)
            val tabLayoutMediator =
                TabLayoutMediator(
                    sourceTabs,
                    sourceViewpager
                ) { tab, position ->
                    tab.text = tabItems[position].toString()
                }
            // attach needs the pager adapter already set, which is why it comes after the adapter
            // assignment above; otherwise it throws IllegalStateException.
            tabLayoutMediator.attach()
        }
        manageSourcesViewModel.loading.observe(this) { loading ->
            isLoading = loading
            // The shimmer follows each loading value, for example true shows the shimmer and false
            // hides it.
            binding?.let { it.shimmerLayout.visibility = if (loading) View.VISIBLE else View.GONE }
        }
        manageSourcesViewModel.sources.observe(this) {
            // A sources update only hides the empty layout and may reveal the manage button; the
            // pager pages do their own rendering.
            showContent()
        }
        manageSourcesViewModel.emptyState.observe(this) {
            showEmptyState()
        }
        manageSourcesViewModel.error.observe(this) {
            // Nothing in this class hides the error layout again once it is shown.
            binding?.let { it.errorLayout.root.visibility = View.VISIBLE }
        }
        manageSourcesViewModel.viewModelScope.launch {
            // This runs in the view model's scope, so the fetch is not cancelled when the activity
            // is recreated.
            manageSourcesViewModel.getPublisherSources()
        }
        binding?.apply {
            // The back button goes through onBackPressed, so it also sends ManageSourcesClosed.
            btnBack.setOnClickListener { onBackPressed() }
            // finish here skips onBackPressed, so no ManageSourcesClosed event is sent for this
            // path.
            btnManageSources.setOnClickListener { finish() }
            emptyListLayout.retryButton.setOnClickListener {
                manageSourcesViewModel.viewModelScope.launch {
                    manageSourcesViewModel.getPublisherSources()
                }
            }
        }
    }

    /**
     * Releases the view binding and the adapter when the activity is destroyed
     */
    override fun onDestroy() {
        super.onDestroy()
        // Dropping the references frees the view hierarchy and the adapter once the activity is
        // gone.
        binding = null
        sourcesAdapter = null
    }
    /**
     * Overriding the back press function to notify that the screen was closed
     */
    override fun onBackPressed() {
        super.onBackPressed()
        // The closed event is sent after the default back handling has already started finishing
        // the activity.
        EventManager.getInstance().sendEvent(Events.ManageSourcesClosed)
    }

    /**
     * function to show content layout
     */
    private fun ManageSourcesActivity.showContent() {
        binding?.emptyListLayout?.root?.visibility = View.GONE
        // During a load only the empty layout is hidden; the button appears on the next sources
        // update that arrives while loading is false.
        if (!isLoading) {
            binding?.btnManageSources?.visibility = View.VISIBLE
        }
    }

    /**
     * Function to provide user actions on publishers
     * @param akaName is the name of publisher
     * @param status is checked to apply actions
     * @param publisherUrl is the url of publisher
     */
    override fun onPublisherAction(akaName: String?, status: Int?, publisherUrl: String) {
        // The update is launched and not awaited, so the analytics event below is sent before the
        // update finishes.
        manageSourcesViewModel.viewModelScope
            .launch { manageSourcesViewModel.updatePublisher(publisherUrl) }
        // Without an aka name the URL is uppercased, for example "xyz" is logged as "XYZ".
        val publisher = akaName ?: publisherUrl.uppercase()
        // Status 1 logs a removal and -1 logs an unblock; any other value, including null (which
        // becomes "null"), logs nothing.
        when (status.toString()) {
            "1" -> {
                trackEvent("MinusOne_ManageSources_SourceRemoved", publisher)
            }

            "-1" -> {
                trackEvent("MinusOne_ManageSources_SourceUnblocked", publisher)
            }
        }
    }

    /**
     * Function to show empty layout
     */
    private fun ManageSourcesActivity.showEmptyState() {
        // Hides the manage button as well, so the user is left with the retry button.
        binding?.emptyListLayout?.root?.visibility = View.VISIBLE
        binding?.btnManageSources?.visibility = View.GONE
    }

    /**
     * function to send analytics
     */
    fun trackEvent(eventName: String, value: String) {
        // strvalue holds the publisher label, and eventsrc repeats the source this screen was
        // opened from.
        val analyticsEvent = CustomAnalyticsEvent.Event.newEvent(eventName)
            .addProperty("strvalue", value)
            .addProperty("eventsrc", eventSource)
        AnalyticsSender.sendEvent(analyticsEvent)
    }

    /**
     * function to apply text attributes like color and font family
     */
    fun applyTextStyle(view: View, color: Int, font: Int) {
        try {
            binding?.apply {
                // A view that is not an AppCompatTextView throws ClassCastException here, which
                // the catch below absorbs, leaving the view unchanged.
                val textView = view as AppCompatTextView
                textView.setTextColor(color)
                val typeface = ResourcesCompat.getFont(root.context, font)
                // When the font cannot be loaded the color is still applied and the current
                // typeface is kept.
                if (typeface != null) {
                    textView.typeface = typeface
                }
            }
        } catch (e: Exception) {
            e.message
        }
    }

    companion object {
        /**
         * The pager starts on this tab, which is the SELECTED tab added at the same index.
         */
        const val INITIAL_TAB = 0
    }
}
