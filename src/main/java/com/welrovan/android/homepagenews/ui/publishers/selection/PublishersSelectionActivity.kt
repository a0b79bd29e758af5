/*
 * Runs the publisher selection screen. onCreate builds a view model factory from a map of seven
 * view model factories, logs a screen-shown event tagged with the caller's source, and inflates
 * and colours the layout. It then gets the selection view model, observes its publishers, search
 * results and network state, shows the shimmer placeholder and starts loading publishers.
 * setShimmerVisible, setLoadingScreenVisible and the companion's showEmptyOrErrorState toggle
 * parts of the layout through the nullable binding. They do nothing once onDestroy has cleared it.
 */
package com.welrovan.android.homepagenews.ui.publishers.selection

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.AnalyticsLogger
import callbacks.ActivityClickCallback
import category.CategoryViewModel
import com.android.launcher3.R
import com.welrovan.android.homepagenews.ui.newsstory.ui.NewsStoryListViewModel
import com.welrovan.android.homepagenews.ui.newsstory.ui.NewsStoryViewModel
import com.welrovan.android.model.CustomAnalyticsEvent
import component.NewsRepositoryProvider
import component.NewsStoryRepositoryProvider
import component.PreferencesRepositoryProvider
import component.PublishersRepositoryProvider
import databinding.ArticleChangeHandler
import com.welrovan.android.homepagenews.di.DaggerViewModelFactory as ViewModelFactory
import com.welrovan.android.homepagenews.di.Injector
import dialogs.NewsCategoryDialog
import factory.HomeNewsViewModelFactory
import handlers.SettingsClickListener
import home.HomeNewsViewModel
import id.NewsViewModelFactories
import kotlinx.coroutines.launch
import listeners.ActivityLongClickListener
import dagger.internal.MapBuilder
import androidx.lifecycle.ViewModel
import javax.inject.Provider
import publisherdetail.PublisherDetailViewModel
import publishers.NetworkStateObserver
import publishers.PublishersAdapter
import publishers.PublishersObserver
import publishers.PublishersSearchWatcher
import publishers.PublishersSelectionViewModel
import publishers.PublishersViewModelFactories
import publishers.SearchResultsObserver
import saved.SavedNewsViewModel
import viewmodels.CategoryViewModelFactory

class PublishersSelectionActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before ViewModelProvider uses it; because it is lateinit, reading it
     * any earlier throws.
     */
    lateinit var viewModelFactory: ViewModelFactory

    lateinit var publishersSelectionViewModel: PublishersSelectionViewModel

    /**
     * Non-null only between onCreate and onDestroy. Every UI helper below reads it with safe calls
     * or an early return, so outside that window they change nothing.
     */
    private var binding: ArticleChangeHandler? = null

    private var inputMethodManager: InputMethodManager? = null

    private val adapter = PublishersAdapter()

    private val layoutManager = LinearLayoutManager(this)

    /**
     * Analytics source read from the eventsrc intent extra; it keeps its initial value when the
     * intent carries no extras.
     */
    private var source = ""

    private val debounceMillis = 300L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Builds the view model factory from the news component's providers
        val appComponent = Injector.getNewsComponent(this@PublishersSelectionActivity)
        val newsRepositoryProvider = NewsRepositoryProvider(appComponent)
        val preferencesRepositoryProvider = PreferencesRepositoryProvider(appComponent)
        val publishersRepositoryProvider = PublishersRepositoryProvider(appComponent)
        val repo = HomeNewsViewModelFactory(
            newsRepositoryProvider,
            preferencesRepositoryProvider,
            publishersRepositoryProvider
        )
        val categoryFactory = CategoryViewModelFactory.create(newsRepositoryProvider)
        val newsStoryRepositoryProvider = NewsStoryRepositoryProvider(appComponent)
        val newsStoryFactory = NewsViewModelFactories.createNewsStory(newsStoryRepositoryProvider)
        val savedNewsFactory = NewsViewModelFactories.createSavedNews(publishersRepositoryProvider)
        val newsStoryListFactory = NewsCategoryDialog.create(newsStoryRepositoryProvider)
        val selectionFactory = PublishersViewModelFactories.createSelection(publishersRepositoryProvider)
        val detailFactory = PublishersViewModelFactories.createDetail(publishersRepositoryProvider)

        // The builder is sized for the seven entries put below, each keyed by a view model class.
        // The finished map is the only input to viewModelFactory, and this activity requests just
        // the selection view model from it.
        val factories = MapBuilder.newMapBuilder<Class<out ViewModel>, Provider<ViewModel>>(7)
        factories.put(HomeNewsViewModel::class.java, repo)
        factories.put(CategoryViewModel::class.java, categoryFactory)
        factories.put(NewsStoryViewModel::class.java, newsStoryFactory)
        factories.put(SavedNewsViewModel::class.java, savedNewsFactory)
        factories.put(NewsStoryListViewModel::class.java, newsStoryListFactory)
        factories.put(PublishersSelectionViewModel::class.java, selectionFactory)
        factories.put(PublisherDetailViewModel::class.java, detailFactory)
        viewModelFactory = ViewModelFactory(factories.build())

        intent.extras?.let {
            source = it.get("eventsrc") as String
        }
        val event =
            CustomAnalyticsEvent.Event.newEvent("MinusOne_SourceSelection_ScreenShown")
                .addProperty("eventsrc", source)
        AnalyticsLogger.logEvent(event)

        binding = ArticleChangeHandler.inflate(layoutInflater)
        setContentView(binding?.root)
        val statusBarColor = ContextCompat.getColor(this, R.color.status_bar_color)
        window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window?.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window?.statusBarColor = statusBarColor

        inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager

        // ViewModelProvider returns the instance it already holds for this activity if there is
        // one, so the view model and its loaded data outlive a configuration change. Only a first
        // request goes to viewModelFactory.
        publishersSelectionViewModel =
            ViewModelProvider(this, viewModelFactory).get(PublishersSelectionViewModel::class.java)

        binding?.rvPublishersList?.let {
            it.layoutManager = layoutManager
            it.adapter = adapter
        }

        // Each observer is bound to this activity's lifecycle. LiveData delivers values only while
        // the activity is at least started, and it removes the observers when the activity is
        // destroyed.
        publishersSelectionViewModel.apply {
            publishers.observe(
                this@PublishersSelectionActivity,
                Observer(PublishersObserver(this@PublishersSelectionActivity))
            )

            searchResults.observe(
                this@PublishersSelectionActivity,
                Observer(SearchResultsObserver(this@PublishersSelectionActivity))
            )

            networkState.observe(
                this@PublishersSelectionActivity,
                Observer(NetworkStateObserver(this@PublishersSelectionActivity))
            )

            // The shimmer is turned on before the load is launched, so a placeholder is visible
            // while publishers load.
            setShimmerVisible(true)

            // The load runs in viewModelScope, so it is cancelled when the view model is cleared,
            // not when this activity is recreated.
            viewModelScope.launch { loadPublishers() }
        }

        // Each click object gets the activity and a number. The Done button wired here is also
        // hidden and shown by showEmptyOrErrorState.
        binding?.apply {
            btnBack.setOnClickListener(ActivityLongClickListener(this@PublishersSelectionActivity, 24))
            btnDone.setOnClickListener(ActivityClickCallback(this@PublishersSelectionActivity, 21))
            searchLayout.apply {
                root.setOnClickListener(SettingsClickListener(this@PublishersSelectionActivity, 20))
                editSearch.addTextChangedListener(PublishersSearchWatcher(this@PublishersSelectionActivity))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    fun setLoadingScreenVisible(isVisible: Boolean) {
        if (isVisible) {
            binding?.loadingScreen?.root?.visibility = View.VISIBLE
        } else {
            // GONE rather than INVISIBLE, so the hidden loading screen takes no layout space.
            binding?.loadingScreen?.root?.visibility = View.GONE
        }
    }

    /**
     * Shows or hides the shimmer layout and starts or stops its animation to match; with the
     * binding already cleared it does nothing.
     */
    fun setShimmerVisible(isVisible: Boolean) {
        binding?.shimmerLayout?.apply {
            if (isVisible) {
                visibility = View.VISIBLE
                // startShimmer() and stopShimmer() pair with showing and hiding the shimmer layout.
                startShimmer()
            } else {
                visibility = View.GONE
                stopShimmer()
            }
        }
    }

    companion object {
        const val NONE = 0

        /**
         * JvmStatic lets Java callers invoke it as a static method of the activity class, passing
         * the activity explicitly.
         */
        @JvmStatic
        fun showEmptyOrErrorState(
            activity: PublishersSelectionActivity,
            isEmpty: Boolean,
            isOffline: Boolean
        ) {
            // Returns at once if onDestroy has already cleared the binding.
            val binding = activity.binding ?: return
            // Example: isEmpty=true and isOffline=true stops the shimmer, shows the no-internet
            // text and the empty layout, and hides Done. isEmpty=true and isOffline=false shows
            // the empty-search text instead and leaves the shimmer as it was.
            if (isEmpty) {
                val emptyLayout = binding.emptyListLayout
                val btnDone = binding.btnDone

                binding.run {
                    if (isOffline) {
                        // Only the offline branch hides the shimmer here, because no load result
                        // will replace the placeholder.
                        activity.setShimmerVisible(false)
                        emptyLayoutText.text = activity.resources.getString(R.string.no_internet_publishers_text)
                    } else {
                        emptyLayoutText.text = activity.resources.getString(R.string.empty_search_publishers_text)
                    }
                    emptyLayout.visibility = View.VISIBLE
                    btnDone.visibility = View.GONE
                }
            } else {
                // With a non-empty list isOffline is ignored: the empty layout is hidden and Done
                // is shown again.
                val emptyLayout = binding.emptyListLayout
                val btnDone = binding.btnDone

                emptyLayout.visibility = View.GONE
                btnDone.visibility = View.VISIBLE
            }
        }
    }
}
