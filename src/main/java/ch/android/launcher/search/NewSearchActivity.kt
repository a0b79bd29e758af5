/*
 * Runs a full-screen search screen. The text field drives app-icon suggestions, web query
 * suggestions and popular-word lists, and taps on those rows open a web search, a redirect URL or
 * an installed app. onCreate reads the intent extras, builds the view model and adapters in
 * inject, wires the views in setupUI and only then subscribes in observeLiveData, because the
 * observers write into adapters and cards that those steps create. Each keystroke passes through
 * the TextWatcher methods to the view model, whose LiveData streams then fill the adapters and
 * switch the cards between the screen-open layout and the search-mode layout. The activity's
 * isInSearchMode flag is kept across recreation through the saved instance state.
 */
package ch.android.launcher.search

import algorithm.SearchAlgorithm
import analytics.AnalyticsHelper
import android.Manifest
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.webkit.URLUtil
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ch.android.launcher.search.GridItemDecoration
import ch.android.launcher.search.SearchAppIconAdapter
import ch.android.launcher.search.adapter.SearchCommonAdapter
import ch.android.launcher.search.models.AppIconModel
import ch.android.launcher.search.models.CustomSearchUiModel
import com.android.launcher3.R
import com.android.launcher3.Utilities
import com.android.launcher3.allapps.search.AllAppsSearchBarController
import com.android.launcher3.databinding.ActivityNewSearchBinding
import com.android.launcher3.databinding.CellDeleteOptionBinding
import com.android.launcher3.model.AppLaunchTracker
import com.android.launcher3.userevent.nano.LauncherLogProto
import com.android.launcher3.util.ComponentKey
import com.welrovan.android.model.CustomAnalyticsEvent
import com.welrovan.android.model.PopularWord
import com.welrovan.android.model.Result
import config.RemoteConfig
import core.AppLogger
import core.LauncherPrefsProvider
import customtab.SnackbarHelper
import decoration.SpacingItemDecoration
import kotlinx.coroutines.launch
import provider.SearchProvider
import provider.SearchProviderFactory
import settings.SearchSettings
import textaction.TextAction
import textaction.TextActionAdapter
import textaction.TextActionListener
import androidx.recyclerview.widget.RecyclerView.EdgeEffectFactory
import sb.LayoutItemModel
import utils.SearchLauncher
import util.toPx
import voice.VoiceSearchLauncher
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Registers itself as the TextWatcher of etSearch in setupUI and unregisters in onDestroy, so the
 * three watcher methods below run only between those two calls.
 */
class NewSearchActivity : AppCompatActivity(), TextWatcher {

    /**
     * Inflated in onCreate before any other setup step; every method that touches views assumes it
     * is set.
     */
    private lateinit var binding: ActivityNewSearchBinding
    /**
     * Stacks searchPopularWordAdapter above suggestionAdapter in one list; when a text action
     * exists, its adapter is inserted at index 0 so it sits above both.
     */
    private lateinit var concatAdapter: ConcatAdapter
    /**
     * Obtained through ViewModelProvider, so the same instance survives a configuration change
     * while the activity is recreated.
     */
    private lateinit var searchActivityViewModel: SearchActivityViewModel
    private lateinit var searchAppIconAdapter: SearchAppIconAdapter
    private var chromeCustomTab: SnackbarHelper? = null
    private var backgroundColorRes = 0
    /**
     * Held so copyToClipboard can cancel the previous toast before showing a new one, which keeps
     * repeated copies from queueing up.
     */
    private var toast: Toast? = null

    /**
     * Built in getArguments only when both the search term and its URL extra are present; while it
     * is null, no text action row is ever added.
     */
    private var textAction: TextAction? = null
    private var navBarColor = 0
    /**
     * Initialized in inject only when textAction is non-null; onTextChanged touches it only under
     * the same condition.
     */
    private lateinit var textActionAdapter: TextActionAdapter
    /**
     * True while the field holds non-blank text. It is set in onTextChanged, restored from saved
     * state in onCreate, and used to pick the placement ID for popular-word clicks.
     */
    private var isInSearchMode = false

    private lateinit var searchPopularWordAdapter: SearchCommonAdapter
    private lateinit var suggestionAdapter: SearchCommonAdapter
    private lateinit var trendingTopicsAdapter: SearchCommonAdapter
    private lateinit var popularWordAdapter: SearchCommonAdapter
    private lateinit var allRecentSearchAdapter: SearchCommonAdapter

    private val hotWordSessionFired = AtomicBoolean(true)
    private var isDarkTheme = false
    private var listOfApps: List<AppIconModel> = ArrayList()
    /**
     * Holds the search_query extra; when it is present, getArguments writes it into the search
     * field.
     */
    private var searchText: String? = null
    private val isConfigChange = AtomicBoolean()

    /**
     * Computed once on first access and then cached for the activity's lifetime; used for hot-word
     * analytics while the field is empty.
     */
    private val searchCustomChromeOpenPlacementId by lazy {
        NewSearchActivitySearchCustomChromeOpenPlacementId2()
    }

    /**
     * Computed once on first access and then cached; used for hot-word analytics while the user is
     * typing.
     */
    private val searchCustomChromeTypingPlacementId by lazy {
        NewSearchActivitySearchCustomChromeTypingPlacementId2()
    }

    private val showHistoryBasedSearch: Boolean by lazy {
        NewSearchActivityShowHistoryBasedSearch2()
    }

    /**
     * One shared instance is set on the results, recent-search and popular-word lists.
     */
    private val baseEdgeEffectFactory: EdgeEffectFactory by lazy { NewSearchActivityBaseEdgeEffectFactory2() }

    private val layoutManager: LinearLayoutManager by lazy { LinearLayoutManager(this) }

    /**
     * Lays app icons out in APP_SEARCH_COLUMN (4) vertical columns, so eight matches fill two
     * rows.
     */
    private val gridLayoutManager: GridLayoutManager by lazy { GridLayoutManager(this, APP_SEARCH_COLUMN, RecyclerView.VERTICAL, false) }

    /**
     * Resolved once on first access. Its name is sent with search and voice analytics, and its
     * icon is shown in the field when the mic is enabled.
     */
    private val searchProvider: SearchProvider by lazy { SearchProviderFactory.getInstance(this).provider }

    private val searchAlgorithm: SearchAlgorithm by lazy { SearchAlgorithm(this) }

    /**
     * Routes a tap from any SearchCommonAdapter by model type. Popular words open their redirect
     * URL, custom search rows run a web search for their text, and any other model type is
     * ignored.
     */
    private fun onSearchItemClick(
        wordModel: LayoutItemModel,
        activityType: Int,
    ) {
        if (wordModel is com.welrovan.android.model.PopularWord) {
            handlePopularWordClick(
                popularWord = wordModel,
                activityType = activityType,
            )
        } else if (wordModel is CustomSearchUiModel) {
            handleSuggestionWordClick(
                suggestion = wordModel.searchText,
            )
        }
    }

    /**
     * Offers deletion only when the screen-open recent-search feature is on and its card is
     * showing, so long presses on rows in other lists do nothing.
     */
    private fun onItemLongClick(
        wordModel: CustomSearchUiModel?,
        layout: View,
    ) {
        if (!searchActivityViewModel.screenOpenRecentSearchEnabled) return
        if (binding.cardScreenOpenRecentSearch.visibility == View.VISIBLE) {
            showDeletePopUp(wordModel, layout)
        }
    }

    /**
     * Passed to the view model with every text change. Only onSearchResult acts: it forwards the
     * matched app keys, which may be null, to updateAppSuggestions. The other callbacks are
     * no-ops, and onSubmitSearch always reports true.
     */
    private val searchAlgorithmCallbacks =
        object : AllAppsSearchBarController.Callbacks {
            override fun onSearchResult(
                query: String?,
                apps: ArrayList<ComponentKey>?,
                suggestions: MutableList<String>?,
            ) {
                searchActivityViewModel.updateAppSuggestions(apps)
            }

            override fun clearSearchResult() {
            }

            override fun onQueryChanged(query: String?) {}

            /**
             * Called when the user submits a search query.
             */
            override fun onSubmitSearch(): Boolean = true

            override fun onSearchBarFocusChanged(hasFocus: Boolean) {}
        }

    /**
     * Always returns the same fixed string. It is the source used in every analytics call and
     * launch here, regardless of any source extra in the intent.
     */
    private val searchSource: String get() = "Chrome Custom Tab"

    private val strValue: String get() = if (binding.etSearch.text.toString().isEmpty()) {
        "recent apps"
    } else {
        "app search suggestions"
    }

    /**
     * Restyles the app-icon card for the query state. For blank text the card gets elevation 5 and
     * radius 30, in white or the dark card colour, and is made visible again only when it is gone
     * and recent apps are disabled. For non-blank text it becomes flat and gone; the
     * listOfAppsLiveData observer later shows it again once a non-empty app list arrives.
     */
    private fun changeAppSearchBackground(searchText: String) {
        if (searchText.isBlank()) { // when no use query text search(default state)
            if (isDarkTheme) {
                binding.appBgCard.setCardBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        R.color.c_custom_chrome_dark_mode_color,
                    ),
                )
                binding.appBgCard.cardElevation = 5f
            } else {
                binding.appBgCard.setCardBackgroundColor(Color.WHITE)
                binding.appBgCard.cardElevation = 5f
            }
            binding.appBgCard.radius = 30f
            if (binding.appBgCard.visibility == View.GONE) {
                if (!searchActivityViewModel.isRecentAppsEnabled) {
                    binding.appBgCard.visibility = View.VISIBLE
                }
            }
        } else {
            if (isDarkTheme) {
                binding.appBgCard.setCardBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        R.color.c_custom_chrome_dark_mode_color,
                    ),
                )
            } else {
                binding.appBgCard.setCardBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        R.color.search_activity_bg_light,
                    ),
                )
            }
            binding.appBgCard.cardElevation = 0f
            binding.appBgCard.visibility = View.GONE
        }
    }

    /**
     * Puts the text on the system clipboard as plain text and shows a short confirmation toast,
     * cancelling any toast still on screen first.
     */
    private fun copyToClipboard(message: String) {
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Copied Text", message)
        clipboard.setPrimaryClip(clip)
        toast?.cancel()
        toast = Toast.makeText(this, "Copied Text", Toast.LENGTH_SHORT)
        toast?.show()
    }

    /**
     * Reads launch extras into fields; a missing dark-theme extra defaults to true. In onCreate
     * this runs before setupUI registers the text watcher, so setText here fires no watcher
     * callbacks. From onNewIntent the watcher is already registered, so the text flows through the
     * normal typing path. Each call also logs a screen-open event.
     */
    private fun getArguments(intent: Intent?) {
        intent?.let {
            isDarkTheme = it.getBooleanExtra(IS_DARK_THEME, true)
            searchText = it.getStringExtra("search_query")

            // A text action needs both extras: a term without SEARCH_TERM_URL leaves textAction
            // unchanged.
            it.getStringExtra(SEARCH_TERM)?.let { searchTerm ->
                val searchTermUrl = it.getStringExtra(SEARCH_TERM_URL)
                if (searchTermUrl != null) {
                    textAction = TextAction(searchTerm, searchTermUrl)
                }
            }
        }
        searchText?.let { binding.etSearch.setText(it) }
        CustomAnalyticsEvent
            .Event
            .newEvent(EVENT_SEARCH_SCREEN_OPEN)
            .addProperty("search_src", searchSource)
            .addProperty(EVENT_SOURCE, EVENT_SOURCE_SEARCH)
            .addProperty("eventsrc", searchSource)
            .also {
                AnalyticsHelper.logEvent(it)
            }
    }

    /**
     * Opens the word's redirect URL with the keyword added as a q query parameter, hides the
     * keyboard, logs the hot-word click and stores the click time. Uri.Builder encodes the keyword
     * and joins it with ? or &, depending on whether the URL already has a query, so a keyword of
     * red shoes becomes q=red%20shoes.
     */
    private fun handlePopularWordClick(
        popularWord: PopularWord,
        activityType: Int,
    ) {
        val hotWordUrl = popularWord.redirectUrl
        val keyword = popularWord.keyword
        val pixelClickUrl = Uri.parse(hotWordUrl).buildUpon().appendQueryParameter("q", keyword).build()
        SearchLauncher.open(
            context = this,
            searchText = pixelClickUrl.toString(),
            input = "text",
            isHotWordUrl = true,
        )
        val view = binding.etSearch
        val imm = view.context.getSystemService(
            Context.INPUT_METHOD_SERVICE,
        ) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)

        // The typing placement applies when the field had text at click time; the open placement
        // applies otherwise.
        val placementId = if (isInSearchMode) {
            searchCustomChromeTypingPlacementId
        } else {
            searchCustomChromeOpenPlacementId
        }
        searchActivityViewModel.fireAnalyticsForHotWord(
            popularWord = popularWord,
            hotWordCardPosition = activityType,
            placementId = placementId,
            source = searchSource,
        )

        // Record click timestamp
        LauncherPrefsProvider.getInstance(this).prefs
            .putLong(
                "popular_search_click_timestamp",
                System.currentTimeMillis(),
            )
    }

    /**
     * Runs a web search for the row's text through SearchLauncher, hides the keyboard, and logs
     * the search with the web engine, this screen's source and the provider name.
     */
    private fun handleSuggestionWordClick(
        suggestion: String,
    ) {
        SearchLauncher.open(
            context = this,
            searchText = suggestion,
            source = searchSource,
            input = "text",
        )
        val view = binding.etSearch
        val imm = view.context.getSystemService(
            Context.INPUT_METHOD_SERVICE,
        ) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
        AnalyticsHelper.logSearch(
            query = suggestion,
            input = "text",
            engine = "web",
            source = searchSource,
            sessionId = AnalyticsHelper.sessionId(this),
            providerName = searchProvider.name,
        )
    }

    private fun handleWeatherItemClick() {
        try {
            val url = RemoteConfig.getString("weather_card_target_url")
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(url)
            startActivity(intent)
        } catch (e: Exception) {
            Log.e(TAG, e.message.toString())
        }
        finish()
    }

    /**
     * Creates the view model and every adapter. It must run after getArguments, because the
     * adapters capture isDarkTheme and the text action row depends on textAction. It must run
     * before setupUI, which attaches these adapters to the lists.
     */
    private fun inject() {
        searchActivityViewModel = ViewModelProvider(this)[SearchActivityViewModel::class.java]
        // Marks the screen as opened from a custom tab and starts the initial load. LiveData hands
        // its latest value to an observer when it subscribes, so data loaded before
        // observeLiveData runs is not lost.
        searchActivityViewModel.setSourceFromChromeTab(true)
        searchActivityViewModel.fetchInitialData()

        // Initialize adapters with theme and click listeners
        searchPopularWordAdapter = SearchCommonAdapter(
            isDarkTheme,
            ::onSearchItemClick,
            ::onItemLongClick,
        )
        suggestionAdapter = SearchCommonAdapter(
            isDarkTheme,
            ::onSearchItemClick,
            ::onItemLongClick,
        )
        trendingTopicsAdapter = SearchCommonAdapter(
            isDarkTheme,
            ::onSearchItemClick,
            ::onItemLongClick,
        )
        popularWordAdapter = SearchCommonAdapter(
            isDarkTheme,
            ::onSearchItemClick,
            ::onItemLongClick,
        )
        // Feeds rvRecentSearches directly rather than going through concatAdapter.
        allRecentSearchAdapter = SearchCommonAdapter(
            isDarkTheme,
            ::onSearchItemClick,
            ::onItemLongClick,
        )

        // Only the popular-word and suggestion adapters are combined here; recent searches and
        // screen-open popular words have lists of their own.
        concatAdapter = ConcatAdapter(
            searchPopularWordAdapter,
            suggestionAdapter,
        )

        // Index 0 puts the edit, copy, share and open row for the passed URL above the
        // suggestions.
        if (textAction != null) {
            textActionAdapter = TextActionAdapter(isDarkTheme).apply {
                setOnActionListener(actionListener)
            }
            textActionAdapter.submitList(listOfNotNull(textAction))
            concatAdapter.addAdapter(0, textActionAdapter)
        }

        // Built on the application context; a tap on an icon reports its adapter position and
        // model to launchAppOnClick.
        searchAppIconAdapter =
            SearchAppIconAdapter(applicationContext, isDarkTheme) { position, item ->
                launchAppOnClick(position, item)
            }
    }

    private fun isFineLocationAvailable(): Boolean =
        ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED

    /**
     * Ignores taps whose adapter position is already invalid. It then logs which list the tap came
     * from, based on whether the field has text, starts the package's launcher activity and
     * records the launch.
     */
    private fun launchAppOnClick(
        position: Int,
        item: AppIconModel,
    ) {
        AppLogger.debug("##SearchActivity## launchAppOnClick($position) called")
        if (position == RecyclerView.NO_POSITION) return

        // Non-empty text means the icon came from typed app suggestions; empty text means it came
        // from the recent-apps list.
        if (!binding.etSearch.text.isNullOrEmpty()) {
            AnalyticsHelper.logEvent(
                CustomAnalyticsEvent
                    .Event
                    .newEvent("searchscreen_appsuggestionsused")
                    .addProperty("search_src", searchSource)
                    .addProperty("strvalue", item.iconLabel),
            )
        } else {
            AnalyticsHelper.logEvent(
                CustomAnalyticsEvent
                    .Event
                    .newEvent("searchscreen_recentappsused")
                    .addProperty("search_src", searchSource)
                    .addProperty("strvalue", item.iconLabel),
            )
        }
        try {
            val launchIntent =
                packageManager.getLaunchIntentForPackage(item.packageName) ?: return
            // getLaunchIntentForPackage returns null for a package with no launcher entry, and
            // then nothing is started. Only ActivityNotFoundException is caught around the start call.
            startActivity(launchIntent)
            // Asks the package manager again for the launcher component and records it as a launch
            // from all apps for the current user. Any failure here is swallowed, so it cannot
            // affect the app that has already started.
            try {
                val component =
                    packageManager
                        .getLaunchIntentForPackage(item.packageName)
                        ?.component ?: return
                AppLaunchTracker.INSTANCE.get(this).onStartApp(
                    component,
                    Process.myUserHandle(),
                    LauncherLogProto.ContainerType.ALLAPPS
                        .number
                        .toString(),
                )
            } catch (e: Exception) {
                // Launch tracking failures are ignored
            }
        } catch (notFound: ActivityNotFoundException) {
            // The app has no launchable activity; nothing to do
        }
    }

    /**
     * Subscribes to the view model's streams with the activity as lifecycle owner, so updates
     * arrive only while the activity is at least started and stop once it is destroyed.
     */
    private fun observeLiveData() {
        searchActivityViewModel.searchSuggestionLiveData.observe(this) { result ->
            when (result.status) {
                // On success the shimmer placeholder is stopped and hidden, and the results card
                // is shown.
                Result.Status.SUCCESS -> {
                    suggestionAdapter.submitList(result.data)
                    binding.shimmerLayout.stopShimmer()
                    binding.shimmerLayout.visibility = View.GONE
                    binding.cardSearchResults.visibility = View.VISIBLE
                }

                // On error the suggestions are cleared and the shimmer hidden, but the results
                // card keeps its current visibility. Any other status leaves the screen untouched.
                Result.Status.ERROR -> {
                    suggestionAdapter.submitList(arrayListOf())
                    binding.shimmerLayout.stopShimmer()
                    binding.shimmerLayout.visibility = View.GONE
                }

                else -> {}
            }
        }

        searchActivityViewModel.searchPopularWordsLiveData.observe(this) { list ->
            if (list == null) return@observe

            // Typing-placement pixels fire only when the view model's flag was true, and getAndSet
            // clears it in the same step. Repeated emissions therefore fire once until the view
            // model sets the flag again. Only PopularWord entries are reported; other row models
            // in the list are skipped.
            if (list.isNotEmpty()) {
                // Fire hot word pixels once while the typing flag is set
                if (searchActivityViewModel.shouldFireTypingPopularWordEvent.getAndSet(
                        false,
                    )
                ) {
                    searchActivityViewModel.fireHotWordPixels(
                        realList = list.mapNotNull { it as? com.welrovan.android.model.PopularWord },
                        placementId = searchCustomChromeTypingPlacementId,
                        source = searchSource,
                    )
                }
                binding.cardSearchResults.visibility = View.VISIBLE
                searchPopularWordAdapter.submitList(list)
            } else {
                searchPopularWordAdapter.submitList(arrayListOf())
            }
        }

        searchActivityViewModel.popularWordsLiveData.observe(this) { list ->
            if (list == null) return@observe

            // A non-empty list fills the adapter and shows the card, firing screen-open pixels
            // through showScreenOpenPopularWordCard. An empty list hides the card, and a null
            // emission is ignored.
            if (list.isNotEmpty()) {
                popularWordAdapter.submitList(list)
                showScreenOpenPopularWordCard()
            } else {
                binding.cardPopularWords.visibility = View.GONE
            }
        }

        // Emissions during search mode are ignored so the recent-search card stays hidden while
        // typing; showNonSearchModeUI re-reads the latest value when search mode ends.
        searchActivityViewModel.allRecentSearchesLiveData.observe(this) { list ->
            if (searchActivityViewModel.isInSearchMode) return@observe
            if (list.isNotEmpty()) {
                allRecentSearchAdapter.submitList(list)
                binding.cardScreenOpenRecentSearch.visibility = View.VISIBLE
            } else {
                binding.cardScreenOpenRecentSearch.visibility = View.GONE
            }
        }

        // Switches the card layout whenever the view model's search-mode state changes.
        searchActivityViewModel.isInSearchModeLiveData.observe(this) { isInSearchMode ->
            if (!isInSearchMode) {
                showNonSearchModeUI()
            } else {
                showSearchModeUI()
            }
        }

        // A non-empty app list reveals the app card even if changeAppSearchBackground hid it for
        // typed text; an empty list only clears the icons.
        searchActivityViewModel.listOfAppsLiveData.observe(this) { appList ->
            if (appList.isEmpty()) {
                searchAppIconAdapter.submitList(emptyList())
            } else {
                if (binding.appBgCard.visibility == View.GONE) {
                    binding.appBgCard.visibility = View.VISIBLE
                }
                searchAppIconAdapter.submitList(appList)
            }
        }
    }

    /**
     * Opens the text action's URL in a custom tab through Utilities and hides the keyboard.
     */
    private fun openBrowserUrl(textAction: TextAction) {
        Utilities.openURLinChromeCustomTab(this, textAction.url)
        val view = binding.etSearch
        val imm = view.context.getSystemService(
            Context.INPUT_METHOD_SERVICE,
        ) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Handles the four buttons of the text action row. Edit puts the URL into the field, which
     * runs the normal typing path; because the text is then non-blank, the text action row is
     * removed.
     */
    private val actionListener = object : TextActionListener {
        override fun onEditClick(textAction: TextAction) {
            binding.etSearch.setText(textAction.url)
        }

        override fun onCopyClick(textAction: TextAction) {
            copyToClipboard(textAction.url)
        }

        override fun onShareClick(textAction: TextAction) {
            shareUrl(textAction.url)
        }

        override fun onUrlClick(textAction: TextAction) {
            openBrowserUrl(textAction)
        }
    }

    /**
     * Wires insets, colours, the search field's listeners and the four lists, then shows the
     * keyboard. It reads the view model and the adapters, so inject must have run first.
     */
    private fun setupUI() {
        // onCreate turned off decor fitting, so the root is padded by the system bar insets here.
        // The insets are then consumed so child views do not apply them again.
        ViewCompat.setOnApplyWindowInsetsListener(
            binding.clParentSearchActivity,
        ) { _, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            val parent = binding.clParentSearchActivity
            parent.setPadding(parent.paddingLeft, insets.top, parent.paddingRight, insets.bottom)
            WindowInsetsCompat.CONSUMED
        }
        backgroundColorRes = when {
            isDarkTheme -> R.color.search_activity_bg_dark
            else -> R.color.search_activity_bg_light
        }

        // Used at the end of the card styling. That later call overrides the colour set for
        // cardSearchResults in the theme branch, so in dark theme the card ends up with the dark
        // card colour rather than black, and white in light theme.
        val resourceId = when {
            isDarkTheme -> R.color.c_custom_chrome_dark_mode_color
            else -> R.color.white
        }

        // Clearing the text runs the watcher, which resets suggestions and hides this button
        // again.
        binding.searchCancel.setOnClickListener { binding.etSearch.text?.clear() }

        // With recent apps off, the app card starts transparent, flat and gone;
        // changeAppSearchBackground and the app-list observer may show it later.
        if (!searchActivityViewModel.isRecentAppsEnabled) {
            binding.appBgCard.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    android.R.color.transparent,
                ),
            )
            binding.appBgCard.cardElevation = 0f
            binding.appBgCard.visibility = View.GONE
        }

        if (isDarkTheme) {
            binding.root.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.c_custom_chrome_dark_mode_bg_color,
                ),
            )
        }
        if (isDarkTheme) {
            val cardColor = ContextCompat.getColor(
                this,
                R.color.c_custom_chrome_dark_mode_color,
            )

            // search suggestion card
            binding.cardSearchResults.setCardBackgroundColor(Color.BLACK)
            binding.cardSearchResults.cardElevation = 10f
            binding.cardSearchResults.radius = 30f

            // app bg card
            binding.appBgCard.setCardBackgroundColor(cardColor)
            binding.appBgCard.cardElevation = 10f
            binding.appBgCard.radius = 30f

            // screen open recent search card
            binding.cardScreenOpenRecentSearch.setCardBackgroundColor(cardColor)
            binding.cardScreenOpenRecentSearch.cardElevation = 10f
            binding.cardScreenOpenRecentSearch.radius = 30f

            // popular words card
            binding.cardPopularWords.setCardBackgroundColor(cardColor)
            binding.cardPopularWords.cardElevation = 10f
            binding.cardPopularWords.radius = 30f
        } else {
            // search suggestion card
            binding.cardSearchResults.setCardBackgroundColor(Color.WHITE)
            binding.cardSearchResults.cardElevation = 10f
            binding.cardSearchResults.radius = 30f

            // app bg card
            binding.appBgCard.setCardBackgroundColor(Color.WHITE)
            binding.appBgCard.cardElevation = 10f
            binding.appBgCard.radius = 30f

            // screen open recent search card
            binding.cardScreenOpenRecentSearch.setCardBackgroundColor(Color.WHITE)
            binding.cardScreenOpenRecentSearch.cardElevation = 10f
            binding.cardScreenOpenRecentSearch.radius = 30f

            // popular words card
            binding.cardPopularWords.setCardBackgroundColor(Color.WHITE)
            binding.cardPopularWords.cardElevation = 10f
            binding.cardPopularWords.radius = 30f
        }

        // App search suggestion card
        binding.cardSearchResults.setCardBackgroundColor(
            ContextCompat.getColor(
                this,
                resourceId,
            ),
        )

        binding.etSearch.addTextChangedListener(this)

        // When the remote flag is off, the field's compound drawables stay as the layout defines
        // them. The touch listener only reacts if a right drawable exists.
        val micDrawable = if (RemoteConfig.getBoolean("enable_search_screen_voice")) {
            ContextCompat.getDrawable(this, R.drawable.ic_mic_color)
        } else {
            null
        }

        micDrawable?.let {
            // setCompoundDrawablesWithIntrinsicBounds takes left, top, right and bottom in that
            // order, so the mic lands at compoundDrawables index 2, which is the index
            // DRAWABLE_RIGHT reads.
            binding.etSearch.setCompoundDrawablesWithIntrinsicBounds(
                /* start = */ searchProvider.getIcon(),
                /* top = */ null,
                /* end = */ it,
                /* bottom = */ null,
            )
        }

        // Only the IME search action is acted on. Blank text is consumed without a launch. Text
        // that URLUtil accepts as a URL is opened directly, without search analytics, and any
        // other text runs a provider search and is logged. Other actions return true.
        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (binding.etSearch.text.isNullOrBlank()) {
                    return@setOnEditorActionListener true
                }

                // check whether the input is a URL or normal text
                if (URLUtil.isValidUrl(binding.etSearch.text.toString())) {
                    SearchLauncher.open(
                        context = this@NewSearchActivity,
                        searchText = binding.etSearch.text.toString(),
                        input = "text",
                        isHotWordUrl = true,
                    )
                } else {
                    SearchLauncher.open(
                        context = this@NewSearchActivity,
                        searchText = binding.etSearch.text.toString(),
                        source = searchSource,
                        input = "text",
                    )
                    AnalyticsHelper.logSearch(
                        query = binding.etSearch.text.toString(),
                        input = "text",
                        engine = "web",
                        source = searchSource,
                        sessionId = AnalyticsHelper.sessionId(this),
                        providerName = searchProvider.name,
                    )
                }

                val view = binding.etSearch
                val imm = view.context.getSystemService(
                    Context.INPUT_METHOD_SERVICE,
                ) as InputMethodManager
                imm.hideSoftInputFromWindow(view.windowToken, 0)

                return@setOnEditorActionListener false
            }
            true
        }

        // A finger release counts as a mic tap when its screen X is at or beyond the field's right
        // coordinate minus the drawable width minus 100 px. With right at 1000 and a 48 px
        // drawable, any release at X 852 or more starts voice search and consumes the event.
        binding.etSearch.setOnTouchListener { _, event ->
            event?.let {
                if (it.action == MotionEvent.ACTION_UP) {
                    if (binding.etSearch.compoundDrawables[DRAWABLE_RIGHT] != null) {
                        val drawableWidth =
                            binding.etSearch.compoundDrawables[DRAWABLE_RIGHT]?.bounds?.width()
                                ?: 0
                        val touchThreshold = 100
                        if (it.rawX >= (binding.etSearch.right - drawableWidth - touchThreshold)
                        ) {
                            VoiceSearchLauncher.start(
                                context = this@NewSearchActivity,
                                source = searchSource,
                                label = searchProvider.name,
                            )
                            return@setOnTouchListener true
                        }
                    }
                    AppLogger.log(TAG, "onTouch Search")
                }
            }
            // Returning false lets the field handle the touch normally, moving the cursor and
            // keeping focus.
            false
        }

        binding.rvSearchResults.layoutManager = layoutManager
        binding.rvSearchResults.edgeEffectFactory = baseEdgeEffectFactory
        binding.rvSearchResults.addItemDecoration(
            SpacingItemDecoration(4.toPx(), -1.toPx()),
        )
        binding.rvSearchResults.adapter = concatAdapter

        binding.rvRecentSearches.layoutManager = LinearLayoutManager(this)
        binding.rvRecentSearches.edgeEffectFactory = baseEdgeEffectFactory
        binding.rvRecentSearches.addItemDecoration(
            SpacingItemDecoration(
                4.toPx(),
                (-1).toPx(),
            ),
        )
        binding.rvRecentSearches.adapter = allRecentSearchAdapter

        binding.rvPopularWords.layoutManager = LinearLayoutManager(this)
        binding.rvPopularWords.edgeEffectFactory = baseEdgeEffectFactory
        binding.rvPopularWords.addItemDecoration(
            SpacingItemDecoration(
                4.toPx(),
                (-1).toPx(),
            ),
        )
        binding.rvPopularWords.adapter = popularWordAdapter

        binding.rvSearchApp.layoutManager = gridLayoutManager
        // Existing decorations are removed first, so running setup again never stacks extra grid
        // spacing.
        while (binding.rvSearchApp.itemDecorationCount > 0) {
            binding.rvSearchApp.removeItemDecorationAt(0)
        }
        binding.rvSearchApp.addItemDecoration(
            GridItemDecoration(
                binding.rvSearchApp.context,
                com.android.launcher3.R.dimen.all_apps_label_top_padding_8dp,
            ),
        )

        binding.rvSearchApp.adapter = searchAppIconAdapter

        binding.etSearch.requestFocus()
        // The keyboard is requested 500 ms after focus rather than at once, since showSoftInput
        // can be ignored while the window has not yet gained focus.
        Handler(Looper.getMainLooper()).postDelayed(
            {
                val view = binding.etSearch
                val imm = view.context.getSystemService(
                    Context.INPUT_METHOD_SERVICE,
                ) as InputMethodManager
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
            },
            500,
        )
    }

    /**
     * Opens the system share chooser with the URL as plain text.
     */
    private fun shareUrl(url: String) {
        val intent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, url)
        }
        startActivity(Intent.createChooser(intent, "Share via"))
    }

    /**
     * Shows a focusable popup 100 dp wide, offset 100 px right and 100 px up from the long-pressed
     * row; at density 2.75 the width is 275 px. Tapping it deletes the row's search text through
     * the view model, doing nothing when the model or its text is null, and then dismisses the
     * popup.
     */
    private fun showDeletePopUp(
        wordModel: CustomSearchUiModel?,
        layout: View,
    ) {
        val inflater = applicationContext.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE,
        ) as LayoutInflater
        val deleteOptionBinding = CellDeleteOptionBinding.inflate(inflater)
        val view = deleteOptionBinding.root
        val width = (100 * Resources.getSystem().displayMetrics.density).toInt()
        val popWindow = PopupWindow(view, width, LinearLayout.LayoutParams.WRAP_CONTENT, true)
        popWindow.elevation = 20f
        popWindow.showAsDropDown(layout, 100, -100)
        view.setOnClickListener {
            wordModel?.searchText?.let { it1 ->
                searchActivityViewModel.deleteSearch(
                    it1,
                )
            }
            popWindow.dismiss()
        }
    }

    /**
     * Rebuilds the screen-open layout from the latest LiveData values. Recent searches need the
     * feature flag and a non-empty list, popular words need both remote flags and a non-empty
     * list, and the suggestions card is always hidden.
     */
    private fun showNonSearchModeUI() {
        if (searchActivityViewModel.screenOpenRecentSearchEnabled) {
            if (!searchActivityViewModel.allRecentSearchesLiveData.value.isNullOrEmpty()) {
                binding.cardScreenOpenRecentSearch.visibility = View.VISIBLE
            } else {
                binding.cardScreenOpenRecentSearch.visibility = View.GONE
            }
        } else {
            binding.cardScreenOpenRecentSearch.visibility = View.GONE
        }

        if (RemoteConfig.getBoolean("is_hotwords_enabled") &&
            RemoteConfig.getBoolean("platform_search_screen_open_enable_hotwords")
        ) {
            if (!searchActivityViewModel.popularWordsLiveData.value.isNullOrEmpty()) {
                showScreenOpenPopularWordCard()
            } else {
                binding.cardPopularWords.visibility = View.GONE
            }
        } else {
            binding.cardPopularWords.visibility = View.GONE
        }
        binding.cardSearchResults.visibility = View.GONE
    }

    /**
     * Shows the popular-words card and fires screen-open pixels for its PopularWord entries. It
     * runs each time the list is emitted non-empty and each time search mode ends with words
     * present, so pixels can fire more than once per visit.
     */
    private fun showScreenOpenPopularWordCard() {
        binding.cardPopularWords.visibility = View.VISIBLE
        val filteredList = searchActivityViewModel.popularWordsLiveData.value
            ?.mapNotNull { it as? com.welrovan.android.model.PopularWord }

        searchActivityViewModel.fireHotWordPixels(
            realList = filteredList,
            placementId = searchCustomChromeOpenPlacementId,
            source = searchSource,
        )
    }

    /**
     * Hides every screen-open card, including trending topics, and shows the results card.
     */
    private fun showSearchModeUI() {
        binding.cardTrendingTopics.visibility = View.GONE
        binding.cardScreenOpenRecentSearch.visibility = View.GONE
        binding.cardPopularWords.visibility = View.GONE
        binding.cardSearchResults.visibility = View.VISIBLE
    }

    override fun beforeTextChanged(
        p0: CharSequence?,
        p1: Int,
        p2: Int,
        p3: Int,
    ) {
    }

    /**
     * Runs before afterTextChanged for each edit. isInSearchMode follows whether the new text is
     * non-blank. When a text action is present, its row is removed as soon as text appears and
     * inserted back at index 0 when the text becomes blank.
     */
    override fun onTextChanged(
        p0: CharSequence?,
        p1: Int,
        p2: Int,
        p3: Int,
    ) {
        // Reset the hot word session flag when typing starts
        if (!isInSearchMode && p0?.length == 1) {
            hotWordSessionFired.set(false)
        }
        isInSearchMode = !p0.isNullOrBlank()

        if (textAction != null) {
            if (p0?.isBlank() == false) {
                concatAdapter.removeAdapter(textActionAdapter)
            } else {
                concatAdapter.addAdapter(0, textActionAdapter)
            }
        }
    }

    /**
     * Sends each final text to the app-suggestion search with searchAlgorithmCallbacks and shows
     * the cancel button only for non-empty text. It then restyles the app card and pushes the
     * query into the view model's query flow on the lifecycle scope, which is cancelled when the
     * activity is destroyed.
     */
    override fun afterTextChanged(editable: Editable?) {
        searchActivityViewModel.updateAppSuggestionForSearch(editable.toString(), searchAlgorithmCallbacks)
        binding.searchCancel.visibility = if (editable.toString().isEmpty()) View.GONE else View.VISIBLE
        changeAppSearchBackground(editable.toString())
        lifecycleScope.launch {
            searchActivityViewModel.updateSearchQueryFlow(query = editable.toString())
        }
    }

    /**
     * Order matters here. binding must exist before getArguments writes the field, and
     * getArguments must run before inject and setupUI, since both read isDarkTheme and textAction.
     * observeLiveData comes last because its observers write into views and adapters prepared
     * earlier.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Drawing behind the system bars is why setupUI pads the root by the bar insets.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // On API 30 and above the navigation bar is shown, and hidden bars can be revealed by a
        // swipe; below that, all system UI visibility flags are cleared.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.decorView.windowInsetsController?.let { controller ->
                controller.show(WindowInsets.Type.navigationBars())
                controller.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_BARS_BY_SWIPE
            }
        } else {
            window.decorView.systemUiVisibility = 0
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_new_search)
        chromeCustomTab = SnackbarHelper(this)
        // A non-null bundle means the activity is being recreated; the saved search-mode flag is
        // restored before the text is filled in again.
        if (savedInstanceState != null) {
            isConfigChange.set(true)
            isInSearchMode = savedInstanceState.getBoolean(IS_IN_SEARCH_MODE)
        }
        getArguments(intent)
        inject()
        setupUI()
        AppLogger.log(TAG, "SearchActivity onCreate")
        observeLiveData()
        searchActivityViewModel.setSearchSource(searchSource)
    }

    /**
     * Unregisters the watcher before teardown so that no later text callback reaches the view
     * model.
     */
    override fun onDestroy() {
        binding.etSearch.removeTextChangedListener(this)
        window.navigationBarColor = navBarColor
        chromeCustomTab = null
        super.onDestroy()
    }

    /**
     * Re-reads extras into the same instance. inject and setupUI do not run again, so the adapters
     * and colours keep the theme captured in onCreate.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        AppLogger.log(TAG, "SearchActivity onNewIntent")
        getArguments(intent)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only isInSearchMode is saved explicitly; onCreate reads it back under the same key.
        outState.putBoolean(IS_IN_SEARCH_MODE, isInSearchMode)
    }

    companion object {
        /**
         * Extra keys shared by newIntent and getArguments.
         */
        private const val IS_DARK_THEME = "is_dark_theme"
        private const val SEARCH_TERM = "search_term"
        private const val SEARCH_TERM_URL = "search_term_url"
        private const val IS_IN_SEARCH_MODE = "is_search_mode"

        /**
         * Index of the right-hand drawable in TextView.getCompoundDrawables, which orders left,
         * top, right, bottom.
         */
        private const val DRAWABLE_RIGHT = 2
        private const val EVENT_SEARCH_SCREEN_OPEN = "search_screen_open"
        private const val EVENT_SOURCE = "event_source"
        private const val EVENT_SOURCE_SEARCH = "Search"
        const val TAG = "##SearchActivity##"
        private const val APP_SEARCH_COLUMN = 4
        private const val MAX_HISTORY_SEARCH_WORD_COUNT = 2

        private const val NOTIFICATION = "notification"

        /**
         * Builds the launch intent. NEW_TASK with CLEAR_TASK lets it start from a non-activity
         * context and replaces any existing task with a fresh instance. Null term extras read back
         * as null, so no text action is built.
         */
        fun newIntent(
            context: Context,
            isDarkTheme: Boolean = false,
            // For text Action
            searchTerm: String? = null,
            searchTermUrl: String? = null,
            // For search Source Analytics
            searchSource: String? = null,
        ): Intent = Intent(context, NewSearchActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            putExtra(IS_DARK_THEME, isDarkTheme)
            putExtra(SEARCH_TERM, searchTerm)
            putExtra(SEARCH_TERM_URL, searchTermUrl)
            putExtra("source", searchSource)
        }

        /**
         * Creates a PendingIntent that opens the New Search Activity.
         */
        fun getPendingIntentForNewSearchActivity(context: Context): PendingIntent {
            // Reads the dark-theme setting through the application context at the moment the
            // PendingIntent is built, not when it fires.
            val isDarkTheme = SearchSettings.INSTANCE.getInstance(context.applicationContext).isDarkTheme

            val intent = newIntent(
                context = context,
                isDarkTheme = isDarkTheme,
            )

            // The request code comes from uptime in milliseconds truncated to Int, so calls made
            // at different times get distinct PendingIntents instead of updating one. Past about
            // 24.8 days of uptime the value wraps negative, which is still a valid code.
            return PendingIntent.getActivity(
                context,
                SystemClock.uptimeMillis().toInt(),
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            )
        }
    }
}
