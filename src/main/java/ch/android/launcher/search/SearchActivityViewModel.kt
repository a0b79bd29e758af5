/*
 * Holds the search screen's state as LiveData and keeps it in step with one query stream. Text
 * passed to updateSearchQueryFlow goes into queryFlow. The collector in init waits a short pause
 * for non-blank text, drops the wait when newer text arrives, and hands the latest query to
 * onQuery, which switches search mode and publishes suggestions and typing popular words.
 * fetchInitialData fills the open-screen lists, and the recent apps it loads are shown again
 * whenever the query is blank. Remote config flags are read on each use and decide which of these
 * parts run.
 */
package ch.android.launcher.search

import algorithm.SearchAlgorithm
import android.app.Application
import android.content.ComponentName
import android.content.pm.PackageManager
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import ch.android.launcher.globalsearch.providers.web.WebSearchProvider
import ch.android.launcher.search.models.AppIconModel
import ch.android.launcher.search.models.CustomSearchUiModel
import com.android.hotwords.sdk.Hotword
import com.android.launcher3.allapps.search.AllAppsSearchBarController
import com.android.launcher3.util.ComponentKey
import com.welrovan.android.analytics.CustomAnalyticsSdk
import com.welrovan.android.hotwords.HotwordsSdk
import com.welrovan.android.hotwords.utils.HotwordsException
import com.welrovan.android.model.CustomAnalyticsEvent
import com.welrovan.android.model.PopularWord
import com.welrovan.android.model.Result
import com.welrovan.android.model.TrendingTopicUiModel
import config.RemoteConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import news.NewsCategoryDialog
import popularwords.PopularWordRepository
import provider.SearchProviderFactory
import recentsearches.RecentSearchRepository
import sb.LayoutItemModel
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The search screen's state. On open it loads the popular words with the trending topics, the
 * recent searches and the recent apps; while the user types (after a short pause) it loads the
 * suggestions (matching recent searches first, then the provider's), the typing placement's
 * popular words and the matching installed apps.
 */
class SearchActivityViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Kept as its own field because deleteSearch calls it directly; the same instance also backs
     * the repository's recent-search reads, so a deletion shows up in the next reload.
     */
    private val recentSearchRepository = RecentSearchRepository(application)
    /**
     * Every load below goes through this object. The search provider for web suggestions is taken
     * once, when the view model is built.
     */
    private val repository = SearchScreenRepository(
        PopularWordRepository(),
        NewsCategoryDialog(),
        WebSearchProvider(SearchProviderFactory.getInstance(application).provider),
        recentSearchRepository,
    )
    private val searchAlgorithm = SearchAlgorithm(application)
    /**
     * A StateFlow skips a value equal to the current one, so emitting the same text twice runs
     * onQuery once. Its initial "" reaches the collector at start, so onQuery("") runs once with
     * no delay and loads the recent searches.
     */
    private val queryFlow = MutableStateFlow("")

    /**
     * Read only as the custom_tab property of the popular word click event.
     */
    private var isSourceFromChromeTab = false
    private var searchSource: String? = null
    /**
     * Popular words for the typing placement, fetched once per typing session; set back to null
     * when the query turns blank so the next session fetches again.
     */
    private var typingPopularWords: List<PopularWord>? = null
    /**
     * Last loaded recent apps, put back into the app list whenever the query is blank.
     */
    private var recentApps: List<AppIconModel> = emptyList()

    /**
     * True while the last query that onQuery processed is non-blank; it lags the text field by the
     * debounce pause.
     */
    var isInSearchMode = false
        private set

    /**
     * Read from remote config on every access, so a changed value takes effect at the next check;
     * the same holds for the flag below.
     */
    val screenOpenRecentSearchEnabled: Boolean
        get() = RemoteConfig.getBoolean("enable_screen_open_recent_search")

    val isRecentAppsEnabled: Boolean
        get() = RemoteConfig.getBoolean("enable_search_screen_recent_apps")

    /** Set when a typing session starts; the screen fires the typing placement's pixels once and clears it. */
    val shouldFireTypingPopularWordEvent = AtomicBoolean(false)

    /**
     * Carries an error result, not an empty list, when the query is blank or nothing matched.
     */
    private val _searchSuggestionLiveData = MutableLiveData<Result<List<LayoutItemModel>>>()
    val searchSuggestionLiveData: LiveData<Result<List<LayoutItemModel>>> = _searchSuggestionLiveData

    private val _searchPopularWordsLiveData = MutableLiveData<List<LayoutItemModel>?>()
    val searchPopularWordsLiveData: LiveData<List<LayoutItemModel>?> = _searchPopularWordsLiveData

    /**
     * The open-screen list: popular words first, then trending topics.
     */
    private val _popularWordsLiveData = MutableLiveData<List<LayoutItemModel>?>()
    val popularWordsLiveData: LiveData<List<LayoutItemModel>?> = _popularWordsLiveData

    private val _allRecentSearchesLiveData = MutableLiveData<List<LayoutItemModel>>()
    val allRecentSearchesLiveData: LiveData<List<LayoutItemModel>> = _allRecentSearchesLiveData

    /**
     * Written only when the value changes, so observers are not woken for a repeated state.
     */
    private val _isInSearchModeLiveData = MutableLiveData(false)
    val isInSearchModeLiveData: LiveData<Boolean> = _isInSearchModeLiveData

    /**
     * Shared by recent apps and the apps matching the typed query; the last writer wins.
     */
    private val _listOfAppsLiveData = MutableLiveData<List<AppIconModel>>()
    val listOfAppsLiveData: LiveData<List<AppIconModel>> = _listOfAppsLiveData

    init {
        viewModelScope.launch {
            // collectLatest cancels the running delay or onQuery when newer text arrives. Typing
            // "ca" then "cat" within 250 ms drops "ca" and processes only "cat". A blank query
            // skips the pause, so clearing the box resets the screen at once.
            queryFlow.collectLatest { query ->
                if (query.isNotBlank()) delay(QUERY_DEBOUNCE_MS)
                onQuery(query)
            }
        }
    }

    fun setSourceFromChromeTab(isSourceFromChromeTab: Boolean) {
        this.isSourceFromChromeTab = isSourceFromChromeTab
    }

    fun setSearchSource(searchSource: String) {
        this.searchSource = searchSource
    }

    /**
     * Starts three separate loads: popular words with trending topics, recent searches, and recent
     * apps. None of them waits for another.
     */
    fun fetchInitialData() {
        viewModelScope.launch {
            // Popular words and trending topics are fetched in parallel, and the list is published
            // only after both finish. With hot words off, the list holds only the trending topics.
            val popularWords = async {
                // Both the general hot-words flag and the screen-open flag must be on.
                if (hotwordsEnabled() && RemoteConfig.getBoolean("platform_search_screen_open_enable_hotwords")) {
                    repository.getPopularWords(
                        RemoteConfig.getString("chrome_custom_open_popular_word_placement_id"),
                        hotwordCount(),
                    ).data.orEmpty()
                } else {
                    emptyList()
                }
            }
            val trendingTopics = async {
                repository.getTrendingTopics(TRENDING_TOPIC_COUNT).data.orEmpty()
                    .map { TrendingTopicUiModel(it.name, it.score) }
            }
            _popularWordsLiveData.value = popularWords.await() + trendingTopics.await()
        }
        loadRecentSearches()
        if (isRecentAppsEnabled) {
            viewModelScope.launch {
                recentApps = repository.getRecentApps(RECENT_APP_COUNT, getApplication()).data.orEmpty()
                // Skipped once typing has started, so late recent apps do not replace typed app
                // results.
                if (!isInSearchMode) _listOfAppsLiveData.value = recentApps
            }
        }
    }

    suspend fun updateSearchQueryFlow(query: String) {
        queryFlow.emit(query)
    }

    /**
     * A blank query restores the app list at once, unlike the debounced queryFlow path, and clears
     * the callbacks' results; other text starts an app search that reports through the callbacks.
     */
    fun updateAppSuggestionForSearch(query: String, callbacks: AllAppsSearchBarController.Callbacks) {
        if (query.isBlank()) {
            _listOfAppsLiveData.value = if (isRecentAppsEnabled) recentApps else emptyList()
            callbacks.clearSearchResult()
        } else {
            searchAlgorithm.doSearch(query, callbacks)
        }
    }

    fun updateAppSuggestions(apps: ArrayList<ComponentKey>?) {
        viewModelScope.launch {
            // Runs on the IO dispatcher because labels and icons come from the package manager. At
            // most eight keys are mapped, and any app not found is dropped, so fewer than eight
            // may remain.
            val models = withContext(Dispatchers.IO) { apps.orEmpty().take(MAX_APP_RESULTS).mapNotNull { toAppIconModel(it.componentName) } }
            // Accepts results while either the processed query or the latest raw text is
            // non-blank, so results that arrive after both are blank do not replace the recent
            // apps.
            if (isInSearchMode || queryFlow.value.isNotBlank()) _listOfAppsLiveData.value = models
        }
    }

    fun deleteSearch(searchText: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) { recentSearchRepository.deleteSearch(searchText) }
            loadRecentSearches()
            // Removes the same entry from the suggestions already shown. Only recent-search rows
            // with exactly that text match, so a web suggestion with the same text stays.
            _searchSuggestionLiveData.value?.data?.let { list ->
                _searchSuggestionLiveData.value =
                    Result.success(list.filterNot { it is CustomSearchUiModel && it.isRecentSearch && it.searchText == searchText })
            }
        }
    }

    /** Counts one showing of each popular word with the hot-words server. */
    fun fireHotWordPixels(realList: List<PopularWord>?, placementId: String, source: String) {
        // A null or empty list sends no event; this also keeps first() below from failing.
        if (realList.isNullOrEmpty()) return
        // One impression call per word; a failure is pushed as its own analytics event carrying
        // the exception message.
        realList.forEach { word ->
            HotwordsSdk.trackImpression(
                Hotword(word.keyword, word.typeTag, word.redirectUrl, word.impressionUrl),
                object : HotwordsSdk.HotwordsTrackingUrlListener {
                    override fun onSuccess() {}

                    override fun onException(exception: HotwordsException) {
                        CustomAnalyticsSdk.push(
                            CustomAnalyticsEvent.Event.newEvent("hotword_impression_fail")
                                .addProperty("strvalue", exception.message),
                        )
                    }
                },
            )
        }
        // One summary event per call. Its type tag comes from the first word only, and count is
        // the number of words.
        CustomAnalyticsSdk.push(
            CustomAnalyticsEvent.Event.newEvent("popular_search_shown")
                .addProperty("type_tag", realList.first().typeTag)
                .addProperty("placement_id", placementId)
                .addProperty("count", realList.size)
                .addProperty("search_src", source),
        )
    }

    fun fireAnalyticsForHotWord(popularWord: PopularWord, hotWordCardPosition: Int, placementId: String, source: String) {
        CustomAnalyticsSdk.push(
            CustomAnalyticsEvent.Event.newEvent("popular_search_click")
                .addProperty("query", popularWord.keyword)
                .addProperty("click_pos", hotWordCardPosition)
                .addProperty("type_tag", popularWord.typeTag)
                .addProperty("placement_id", placementId)
                .addProperty("search_src", source)
                .addProperty("custom_tab", isSourceFromChromeTab),
        )
    }

    private suspend fun onQuery(query: String) {
        // The earlier mode is kept so that the start of a typing session can be detected below.
        val wasInSearchMode = isInSearchMode
        isInSearchMode = query.isNotBlank()
        if (_isInSearchModeLiveData.value != isInSearchMode) _isInSearchModeLiveData.value = isInSearchMode
        // Blank query: drops the cached typing words, publishes an error suggestion result and
        // empty typing words, and reloads the recent searches.
        if (!isInSearchMode) {
            typingPopularWords = null
            _searchSuggestionLiveData.value = Result.error(message = "Empty query")
            _searchPopularWordsLiveData.value = emptyList()
            loadRecentSearches()
            return
        }
        // Set only on the switch from blank to non-blank, so typing "c", "ca", "cat" sets it once.
        if (!wasInSearchMode) shouldFireTypingPopularWordEvent.set(true)

        // Up to two matching recent searches lead the list, tagged as recent and carrying the
        // typed text.
        val recent = if (RemoteConfig.getBoolean("enable_top_history_based_search_suggestion")) {
            repository.getRecentSearchesOrEmpty(query, MAX_HISTORY_SUGGESTIONS)
                .map { CustomSearchUiModel(it.searchText, it.timeStamp, isRecentSearch = true, userInputString = query) }
        } else {
            emptyList()
        }
        // Web suggestions that equal a recent one, ignoring case, are dropped. With recent "Cats"
        // and web ["cats", "cat food"], only "cat food" is added.
        val web = repository.getSearchSuggestionsOrEmpty(query, MAX_SUGGESTIONS)
            .filterNot { text -> recent.any { it.searchText.equals(text, ignoreCase = true) } }
            .map { CustomSearchUiModel(it, userInputString = query) }
        val suggestions: List<LayoutItemModel> = recent + web
        _searchSuggestionLiveData.value =
            if (suggestions.isEmpty()) Result.error(message = "No suggestions for $query") else Result.success(suggestions)

        if (hotwordsEnabled()) {
            // The first non-blank query of a session fetches; later queries reuse the cache. An
            // empty result is cached too, so there is no second fetch until the query turns blank.
            val words = typingPopularWords ?: repository.getPopularWords(
                RemoteConfig.getString("chrome_custom_typing_popular_word_placement_id"),
                TYPING_HOTWORD_COUNT,
            ).data.orEmpty().also { typingPopularWords = it }
            _searchPopularWordsLiveData.value = words
        }
    }

    /**
     * Does nothing when the remote config flag is off; otherwise an empty query with a limit of
     * five loads the latest recent searches.
     */
    private fun loadRecentSearches() {
        if (!screenOpenRecentSearchEnabled) return
        viewModelScope.launch {
            _allRecentSearchesLiveData.value = repository.getRecentSearchesOrEmpty("", MAX_RECENT_SEARCHES)
                .map { CustomSearchUiModel(it.searchText, it.timeStamp, isRecentSearch = true) }
        }
    }

    /**
     * Returns null for an activity the package manager cannot find, such as an uninstalled app.
     */
    private fun toAppIconModel(component: ComponentName): AppIconModel? {
        val pm = getApplication<Application>().packageManager
        return try {
            val info = pm.getActivityInfo(component, 0)
            AppIconModel(info.loadIcon(pm), info.loadLabel(pm).toString(), component.packageName)
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }

    private fun hotwordsEnabled() = RemoteConfig.getBoolean("is_hotwords_enabled")

    /**
     * A configured count of zero or below becomes 1.
     */
    private fun hotwordCount() = RemoteConfig.getLong("number_of_hotwords").toInt().coerceAtLeast(1)

    companion object {
        const val QUERY_DEBOUNCE_MS = 250L
        const val MAX_SUGGESTIONS = 6
        const val MAX_HISTORY_SUGGESTIONS = 2
        const val MAX_RECENT_SEARCHES = 5
        const val TRENDING_TOPIC_COUNT = 5
        const val TYPING_HOTWORD_COUNT = 2
        const val RECENT_APP_COUNT = 4
        const val MAX_APP_RESULTS = 8
    }
}
