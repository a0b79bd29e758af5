/*
 * Screen where the user picks news providers. Dagger injects a view-model factory, a pager adapter
 * and a search adapter; onCreate then builds the UI, wires up search, subscribes to the view
 * model's LiveData and loads the user's sources. Typing a query swaps the tabbed pager for a
 * search list and sends the query into the view model's channel. Clearing it swaps back and
 * refreshes all sources. Tapping done saves the current selection under the stored user id. When
 * the filter response leaves LOADING, the activity fires publication events, returns the selection
 * with result code 101 and finishes.
 */
package com.welrovan.android.homepagenews.ui.providers

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.jaeger.library.StatusBarUtil
import com.welrovan.android.analytics.CustomAnalyticsSdk
import com.welrovan.android.homepagenews.R
import com.welrovan.android.homepagenews.api.Result
import com.welrovan.android.homepagenews.di.DaggerViewModelFactory
import com.welrovan.android.homepagenews.di.Injector
import com.welrovan.android.homepagenews.di.component.DaggerNewsProviderActivityComponent
import com.welrovan.android.homepagenews.di.module.NewsProviderActivityModule
import com.welrovan.android.homepagenews.model.NewsProvider
import com.welrovan.android.homepagenews.ui.base.SpaceItemDecoration
import com.welrovan.android.model.CustomAnalyticsEvent
import com.welrovan.android.sidebar.util.SharedPreferences
import com.skydoves.balloon.ArrowConstraints
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.createBalloon

import kotlinx.android.synthetic.main.activity_news_provider_selection.*
import kotlinx.coroutines.launch

import javax.inject.Inject

/**
 * Serves as click listener for the done button and as the search adapter's callback for toggling a
 * provider from the search results.
 */
class NewsProvidersActivity : AppCompatActivity(), View.OnClickListener, SearchSourcesAdapter.Callback {
    /**
     * Set by inject(this) in onCreate, like the other injected fields, so none may be read before
     * that call.
     */
    @Inject
    lateinit var viewModelFactory: DaggerViewModelFactory
    /**
     * Built in onCreate from the injected factory and scoped to this activity through
     * ViewModelProvider.
     */
    private lateinit var providersViewModel: ProvidersViewModel
    @Inject
    lateinit var newsProvidersPagerAdapter: NewsProvidersPagerAdapter
    @Inject
    lateinit var providersSearchAdapter: SearchSourcesAdapter
    /**
     * Read from shared preferences on first access. It is null when no id is stored, and then the
     * done button does nothing.
     */
    private val userId by lazy {
        SharedPreferences[this].getString("unique_user_id", null)
    }
    /**
     * Created in setupUI; showTooltip checks isInitialized before using it.
     */
    private lateinit var balloon: Balloon
    /**
     * Used only as the pager's starting page. It stays 0 in this class, so the first tab opens
     * first.
     */
    private var position = 0

    /**
     * Holds the publication count item once onCreateOptionsMenu runs; it is null before that or
     * when the menu has no such item.
     */
    private var menuItem: MenuItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come first, because the view model lookup and setupUI both read the
        // injected fields. The module receives this activity and its fragment manager.
        DaggerNewsProviderActivityComponent.builder()
                .newsAppComponent(Injector.getNewsComponent(this))
                .newsProviderActivityModule(NewsProviderActivityModule(this, this.supportFragmentManager, this))
                .build()
                .inject(this)
        setContentView(R.layout.activity_news_provider_selection)
        StatusBarUtil.setColorNoTranslucent(this, ContextCompat.getColor(this, R.color.status_bar_color))
        providersViewModel = ViewModelProvider(this, viewModelFactory).get(ProvidersViewModel::class.java)
        findViewById<View>(R.id.btn_done).setOnClickListener(this)

        // setupUI must run before showInitialTooltip, since the balloon it shows is created there.
        setupUI()
        setupSearch()
        subscribeOnUi()
        getMySources()
        showInitialTooltip()
        CustomAnalyticsSdk.push(CustomAnalyticsEvent(EVENT_NEWS_SOURCES_SCREEN_OPEN, NewsProvidersActivity::class.java.simpleName, null))
    }

    private fun getMySources() {
        providersViewModel.getMySources()
    }

    private fun setupSearch() {
        etSearch.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {
                // Runs in the activity's lifecycle scope because sending on the query channel may
                // suspend; the coroutine is cancelled when the activity is destroyed.
                lifecycleScope.launch {
                    // For example, "  BBC " becomes "bbc". Whitespace-only input trims to empty
                    // and counts as a cleared search.
                    val searchString = s.toString().trim().lowercase()
                    if (searchString.isEmpty()) {
                        groupPager.visibility = View.VISIBLE
                        frameSearchContent.visibility = View.GONE
                        // An empty query restores the tabbed pager and reloads the full source
                        // list instead of searching.
                        providersViewModel.refreshAllSources()
                    } else {
                        groupPager.visibility = View.GONE
                        frameSearchContent.visibility = View.VISIBLE
                        // Results of this query come back through the searchResult observer in
                        // subscribeOnUi.
                        providersViewModel.queryChannel.send(searchString)
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, count: Int, before: Int) {

            }

        })
    }


    private fun setupUI() {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val upArrow = toolbar.navigationIcon
        // Tints the up arrow with the toolbar arrow color, keeping the icon's shape (SRC_ATOP).
        upArrow?.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(ContextCompat.getColor(this, R.color.toolbar_arrow), BlendModeCompat.SRC_ATOP)
        viewpager.adapter = newsProvidersPagerAdapter
        tabLayout.setupWithViewPager(viewpager)
        viewpager.currentItem = position

        //Search content
        search_list.addItemDecoration(SpaceItemDecoration(6, 6))
        search_list.adapter = providersSearchAdapter
        // Bound to this activity as lifecycle owner, so the balloon follows the activity's
        // lifecycle.
        this.balloon = createBalloon(this) {
            setCornerRadius(4f)
            setArrowSize(10)
            setArrowPosition(0.5f)
            setMarginRight(10)
            setPaddingLeft(8)
            setPaddingTop(8)
            setPaddingRight(8)
            setPaddingBottom(8)
            setTextGravity(Gravity.START)
            setTextSize(16f)
            setArrowOrientation(ArrowOrientation.TOP)
            setArrowConstraints(ArrowConstraints.ALIGN_ANCHOR)
            setText(getString(R.string.tooltip_desc))
            setTextColorResource(R.color.white)
            setBackgroundColorResource(R.color.tooltip_bg)
            setBalloonAnimation(BalloonAnimation.OVERSHOOT)
            setLifecycleOwner(lifecycleOwner)
        }

        viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // On tab 1 the footer shows only while at least one source is selected; every other
            // tab always shows it. For example, tab 1 with an empty selection hides it, and tab 0
            // shows it.
            override fun onPageSelected(position: Int) {
                if (position == 1) {
                    if (!providersViewModel.currentSelectedSources.isNullOrEmpty()) {
                        tvFooter.visibility = View.VISIBLE
                    } else {
                        tvFooter.visibility = View.GONE
                    }
                } else {
                    tvFooter.visibility = View.VISIBLE
                }
            }

        })

        tvGoBack.setOnClickListener {
            // Clearing the text fires afterTextChanged with an empty string, which brings the
            // pager back.
            etSearch.text.clear()
        }
    }

    private fun showInitialTooltip() {
        //If the user opens the screen for the first time, show them a tooltip and update the first time flag.
        if (SharedPreferences[this].getBoolean(IS_FIRST_TIME_OPENING_NEWS_PROVIDERS, true)) {
            // Looks up the anchor 500 ms later on the main thread. The flag below is written at
            // once, so the tooltip does not come back even if the screen closes before the delay
            // ends.
            Handler().postDelayed({ showTooltip(findViewById(R.id.tooltip)) }, 500)
            SharedPreferences[this].putBoolean(IS_FIRST_TIME_OPENING_NEWS_PROVIDERS, false)
        }
    }

    private fun subscribeOnUi() {
        // Any status other than LOADING, success or error alike, ends the screen and returns the
        // current selection.
        providersViewModel.filterNewsResponseLiveData.observe(this, Observer {
            if (it.status == Result.Status.LOADING) {
                findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE
            } else {
                onDoneButtonClick(providersViewModel.currentSelectedSources as ArrayList<NewsProvider>)
                findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
            }
        })
        providersViewModel.searchResult.observe(this, Observer {
            when (it.status) {
                Result.Status.SUCCESS -> {
                    findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
                    // A SUCCESS with null data leaves the list and the empty-state view as they
                    // were.
                    it.data?.let { response ->
                        if (response.isEmpty()) {
                            findViewById<RecyclerView>(R.id.search_list).visibility = View.GONE
                            findViewById<ViewGroup>(R.id.no_sources_found).visibility = View.VISIBLE
                        } else {
                            findViewById<RecyclerView>(R.id.search_list).visibility = View.VISIBLE
                            findViewById<ViewGroup>(R.id.no_sources_found).visibility = View.GONE
                            // A non-empty result replaces the adapter's items with the new search
                            // data.
                            providersSearchAdapter.setSearchedSources(it.data)
                        }
                    }
                }
                Result.Status.ERROR -> {
                    findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
                    // On error the empty-state view is shown, but the search list's visibility is
                    // left unchanged.
                    findViewById<ViewGroup>(R.id.no_sources_found).visibility = View.VISIBLE
                }
                Result.Status.LOADING -> {
                    findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE
                }
            }
        })
    }


    private fun showTooltip(anchor: View) {
        if (this::balloon.isInitialized) {
            balloon.show(anchor)
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_done -> {
                // Without a stored user id nothing is saved and the screen stays open.
                userId?.let {
                    providersViewModel.saveUserPreference(it, providersViewModel.currentSelectedSources)
                }
            }
        }
    }

    /**
     * Runs from the filter response observer, not directly from the click. It passes the selection
     * back under "news_providers" with result code 101 and closes the screen.
     */
    private fun onDoneButtonClick(list: ArrayList<NewsProvider>) {
        providersViewModel.firePublicationEvents()
        val intent = Intent()
        intent.putExtra("news_providers", list)
        setResult(101, intent)
        finish()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.provider_menu, menu)
        // Stored only after the menu is inflated; stays null if the menu lacks this item.
        menuItem = menu?.findItem(R.id.nav_publication_count)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up navigation acts like back, and the tooltip item re-shows the balloon anchored on its
        // own view. Both cases still fall through to the default handling.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        if (item.itemId == R.id.tooltip) {
            showTooltip(findViewById(R.id.tooltip))
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onSearchItemClick(position: Int, newsProvider: NewsProvider) {
        // Flips the provider's selection, then adds or removes it in the view model with
        // countSelected set.
        newsProvider.isSelected = !newsProvider.isSelected
        if (newsProvider.isSelected) {
            providersViewModel.addNewsSource(newsProvider, countSelected = true)
        } else {
            providersViewModel.removeNewsSource(newsProvider, countSelected = true)
        }
        // Passes the provider as a payload so only that row is rebound.
        providersSearchAdapter.notifyItemChanged(position, newsProvider)
    }

    companion object {

        /**
         * Preference key for the first-open flag; it reads as true until showInitialTooltip writes
         * false.
         */
        private const val IS_FIRST_TIME_OPENING_NEWS_PROVIDERS = "IS_FIRST_TIME_OPENING_NEWS_PROVIDERS"

        /**
         * Builds an explicit intent for this screen; the caller gets the selection back with
         * result code 101.
         */
        fun newIntent(context: Context): Intent {
            return Intent(context, NewsProvidersActivity::class.java)
        }

        private const val EVENT_NEWS_SOURCES_SCREEN_OPEN = "news_sources_screen_open"
    }

}
