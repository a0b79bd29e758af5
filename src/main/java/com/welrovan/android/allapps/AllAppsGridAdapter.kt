/*
 * Feeds the all-apps drawer's RecyclerView from the rows in model.items. Each row's viewType is a
 * single bit value, and it picks both the view built in newViewHolder and the branch taken in
 * onBindViewHolder. setApps appends a web-results header and one app cell per app when the model
 * has a search section, then reports the appended range as inserted. AppsGridLayoutManager and
 * AppsSpanSizeLookup give each app cell one column and every other row spanCount columns. When
 * spring animation is enabled, the attach and detach hooks keep one cached SpringAnimation per app
 * cell and search divider, and SpringAnimationHandler staggers each animation's range and
 * stiffness by grid row and column.
 */
package com.welrovan.android.allapps

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import browserinternal.AnalyticsEvent
import browserinternal.AndroidSchedulers
import browserinternal.AppDrawerConfig
import browserinternal.AppsModel
import browserinternal.ColorProvider
import browserinternal.CompositeDisposable
import browserinternal.DeviceProfile
import browserinternal.DynamicAnimation
import browserinternal.EmptyStateHelper
import browserinternal.GridConfig
import browserinternal.Analytics
import browserinternal.AnalyticsKeys
import browserinternal.Navigation
import browserinternal.NetworkUtil
import browserinternal.PreferenceHolder
import browserinternal.ResultMapper
import browserinternal.SpacingDecoration
import browserinternal.SpringAnimation
import browserinternal.SpringAnimationManager
import browserinternal.SpringForce
import browserinternal.SuggestedAppsAdapter
import browserinternal.ThemeHelper
import browserinternal.WebSearchRequest
import browserinternal.WebSearchService

import butterknife.BindView
import butterknife.ButterKnife

import com.android.hotwords.sdk.Hotword
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.welrovan.android.AppInfo
import com.welrovan.android.BubbleTextView
import com.welrovan.android.Launcher
import com.welrovan.android.R
import com.welrovan.android.webresults.YahooSearchResult

import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Every app cell gets the click and long-click listeners passed in here plus the current
 * focusChangeListener, both in the grid and in the recent-apps row.
 */
class AllAppsGridAdapter(
        val launcher: Launcher,
        val model: AppsModel,
        private val clickListener: View.OnClickListener,
        private val longClickListener: View.OnLongClickListener) : RecyclerView.Adapter<AllAppsGridAdapter.GenericViewHolder>() {

    /**
     * Must be set before a recent-apps row with an empty app list is bound, because that branch
     * calls showEmptyState through a non-null assertion.
     */
    @JvmField
    var emptyStateHelper: EmptyStateHelper? = null
    /**
     * Column count used by the span lookup for full-width rows and by the spring staggering; while
     * it is 0, update returns without touching any animation.
     */
    var spanCount: Int = 0
    private val themedContext: ContextWrapper
    /**
     * Null until the first setApps call, which is how setApps skips model.updateApps on that first
     * call.
     */
    private var apps: MutableList<AppInfo>? = null
    private val mLayoutInflater: LayoutInflater
    /**
     * When null, the search-market row is hidden with GONE in onBindViewHolder; otherwise it is
     * shown and its click launches this intent.
     */
    @JvmField
    var marketIntent: Intent? = null
    /**
     * Created with one span; the init block installs AppsSpanSizeLookup on it.
     */
    val layoutManager: GridLayoutManager = AppsGridLayoutManager()
    /**
     * Text shown by type-8 rows, read from resources once in init.
     */
    var loadingMessage: String
    /**
     * Applied to the labels of app cells and recent-app cells at bind time, so a new value only
     * shows on rows bound afterwards.
     */
    var textColor: Int = 0
    private var gridConfig: GridConfig
    /**
     * Called at the end of onBindViewHolder for every row type, after the type-specific binding.
     */
    @JvmField
    var itemBindListener: ViewHolderBoundListener? = null
    private val webSearchService: WebSearchService
    /**
     * Collects the subscriptions started when a web result is clicked and its query is saved.
     */
    val disposables = CompositeDisposable()
    @JvmField
    var focusChangeListener: View.OnFocusChangeListener? = null
    private val tempRect = Rect()
    private var springAnimationManager: SpringAnimationManager<GenericViewHolder>? = null
    /**
     * Source list for the trending-searches row. It is copied into that row's HotwordsAdapter only
     * when hotwordsShown is true at bind time, and its size also decides the hotword grid's span
     * layout.
     */
    @JvmField
    var hotwords: List<Hotword>? = null
    /**
     * Acts as a one-shot request: the type-8192 bind takes it with getAndSet(false). Only the
     * first bind after it becomes true refreshes the hotwords and logs the session event.
     */
    val hotwordsShown: AtomicBoolean = AtomicBoolean(false)

    companion object {
        private val MINUS_ONE_HUNDRED = -100f
        private val ONE_HUNDRED = 100f
        private val ONE: Int = 1
        private val TWO: Int = 2
        private val ZERO = 0

        // This defines the X translation values and impacts distance between columns
        private val BASE_SCALE_X_MULTIPLE = .5f

        private val SPRING_STIFFNESS = 900f
        private val SPRING_STIFFNESS_INCREMENT = 50f

        private val SPRING_DAMPING = .55f

        private val TENTH_MULTIPLE = .1f

        // True when value and flag share any bit. For example, hasFlag(70, 2) and hasFlag(70, 64)
        // are true while hasFlag(70, 32) is false, since 70 is 64 + 4 + 2.
        @JvmStatic
        fun hasFlag(value: Int, flag: Int): Boolean {
            return (value and flag) != 0
        }
    }

    /**
     * Runs after the property initializers, so layoutManager already exists when its span lookup
     * is assigned here.
     */
    init {

        loadingMessage = launcher.getResources().getString(R.string.all_apps_loading_message)

        themedContext = ContextWrapper(launcher)
        themedContext.setTheme(R.style.Theme_MaterialComponents_Light_Bridge)

        layoutManager.spanSizeLookup = AppsSpanSizeLookup()

        // Row views are inflated through this wrapped context's inflater, while HotwordsAdapter
        // inflates its cells from the parent's context.
        val themeContext = ThemeHelper.wrapContext(launcher, 4)
        mLayoutInflater = LayoutInflater.from(themeContext)

        // Read once here, so cell layout, accent colour and cell height follow the config as it
        // was when the adapter was created.
        gridConfig = AppDrawerConfig.getInstance().getGridConfig(launcher)

        // Without this setting springAnimationManager stays null, and the attach and detach hooks
        // then skip all animation work.
        if (AppDrawerConfig.getSettings(launcher).isSpringAnimationEnabled()) {
            val springAnimationHandler: SpringAnimationHandler = SpringAnimationHandler()
            springAnimationManager = SpringAnimationManager(springAnimationHandler)
        }

        webSearchService = WebSearchService()
    }

    inner class AppsSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {

        init {
            bCi = true
        }

        /**
         * Among the view types built in newViewHolder only 2 has bit 2 set. GridLayoutManager
         * rejects a span size larger than its own span count, so spanCount must not exceed the
         * count set on layoutManager.
         */
        override fun getSpanSize(position: Int): Int {
            // app cells take a single column, every other row the full width
            if (hasFlag(model.items.get(position).viewType, 2)) {
                return 1
            }
            return spanCount
        }
    }

    /**
     * Takes the accessibility item count and the bottom padding from the model and the launcher's
     * window insets instead of from the view itself.
     */
    inner class AppsGridLayoutManager : GridLayoutManager(launcher, 1) {

        override fun a(recycler: RecyclerView.Recycler, scrollState: RecyclerView.State): Int {
            if (model.isGridMode()) {
                return 0
            }
            return super.a(recycler, scrollState)
        }

        /**
         * Reports the number of app infos as the item count rather than the adapter's row count,
         * so headers, dividers and ads are left out.
         */
        override fun onInitializeAccessibilityEvent(event: AccessibilityEvent) {
            super.onInitializeAccessibilityEvent(event)
            event.setItemCount(model.appInfos.size)
        }

        /**
         * Ignores the view's own bottom padding and returns the window's bottom inset instead.
         */
        override fun getPaddingBottom(): Int {
            return launcher.windowInsets.getInsets().bottom
        }
    }

    /**
     * Appends search rows for the given apps and notifies the insertion; every call after the
     * first hands the list to model.updateApps before that.
     */
    fun setApps(apps: MutableList<AppInfo>) {
        if (this.apps != null) {
            // only update the model once apps were set before
            model.updateApps(apps)
        }

        // Measured after updateApps, so the inserted range covers only the rows appended below.
        // With 10 rows and 3 apps, a header and three app rows are appended and
        // notifyItemRangeInserted(10, 4) is sent. Without a search section, or with no apps, the
        // range is empty.
        var start = model.items.size

        /* Search Section */
        if (model.hasSearchSection()) {
            // Row positions here start one below the list index: with 10 rows the header gets
            // position 9 but lands at index 10, and the apps get positions 10, 11 and 12.
            var position = model.items.size - 1
            if (apps.size > 0) {

                // newViewHolder turns type 256 into the accent-coloured web-results label.
                val item = AppsModel.Item()
                item.viewType = 256
                item.position = position
                item.searchFlag = 256

                model.items.add(item)
                position++

                var searchItem: AppsModel.Item
                // One type-2 app cell per app, in list order, with its AppInfo as the row data.
                for (appInfo in apps) {
                    searchItem = AppsModel.Item()
                    searchItem.data = appInfo
                    searchItem.viewType = 2
                    searchItem.position = position

                    model.items.add(searchItem)
                    position++
                }
            }

            // The model's own adapter reference, if set, gets a full refresh here, before this
            // adapter's range insertion below.
            model.adapter?.notifyDataSetChanged()
        }

        notifyItemRangeInserted(start, model.items.size - start)

        // Stored last, so the null check at the top only sees a value from the second call on.
        this.apps = apps
    }

    /**
     * Builds the view for a row type; any type not listed throws RuntimeException.
     */
    fun newViewHolder(parent: ViewGroup, viewType: Int): GenericViewHolder {
        when (viewType) {

            // empty cell
            1 -> return GenericViewHolder(View(parent.getContext()))

            // app cell
            2 -> {
                // The focus listener is read when the cell is created, so changing
                // focusChangeListener later only affects cells created afterwards.
                val appCell = mLayoutInflater.inflate(gridConfig.getAppCellLayout(), parent, false).apply {
                    setOnClickListener(clickListener)
                    setOnLongClickListener(longClickListener)
                    setOnFocusChangeListener(focusChangeListener)
                }
                // Inflating with the parent and attachToRoot false gives the view layout params
                // from the RecyclerView's layout manager, which here are
                // GridLayoutManager.LayoutParams.
                val lp = appCell.layoutParams as GridLayoutManager.LayoutParams
                val dp: DeviceProfile = launcher.deviceProfile

                val cellHeight: Int = dp.getCellHeight(launcher)

                // Every app cell takes its height from the device profile, adjusted by gridConfig.
                lp.height = gridConfig.adjustCellHeight(cellHeight)
                appCell.setLayoutParams(lp)
                return GenericViewHolder(appCell)
            }

            // Type 8 reuses the empty-search layout; onBindViewHolder casts its root to TextView
            // and fills it with loadingMessage.
            8 -> return GenericViewHolder(mLayoutInflater.inflate(R.layout.all_apps_empty_search, parent, false))

            // search market
            16 -> {
                /* build the view */
                val searchMarketView = mLayoutInflater.inflate(R.layout.all_apps_search_market, parent, false) as TextView
                // Text, colour and visibility are set at bind time, because the row shows either
                // web results or the market prompt depending on its searchFlag.
                return GenericViewHolder(searchMarketView)
            }

            // divider
            32 -> {
                val divider = mLayoutInflater.inflate(R.layout.all_apps_divider, parent, false) as ImageView
                divider.setImageDrawable(ColorDrawable(gridConfig.getAccentColor()))
                return GenericViewHolder(divider)
            }

            // search divider
            64 -> {
                val divider = mLayoutInflater.inflate(R.layout.all_apps_search_divider, parent, false) as ImageView
                return GenericViewHolder(divider)
            }

            // web search result
            128 -> {
                val appSearchCell = mLayoutInflater.inflate(R.layout.row_item_web_results, parent, false)
                return WebResultsViewHolder(appSearchCell)
            }

            // web results header
            256 -> {
                /* build the view */
                val headerView = mLayoutInflater.inflate(R.layout.all_apps_search_market, parent, false) as TextView
                // Colour and text are fixed here because onBindViewHolder has no branch for type
                // 256.
                headerView.setTextColor(gridConfig.getAccentColor())
                headerView.setText(parent.getContext().getString(R.string.web_results))
                return GenericViewHolder(headerView)
            }

            // recent apps
            512 -> return RecentAppsViewHolder(mLayoutInflater.inflate(R.layout.row_item_recent_apps, parent, false))

            // recent apps divider
            1024 -> {
                val recentAppsDivider = mLayoutInflater.inflate(R.layout.recent_apps_divider, parent, false)
                return GenericViewHolder(recentAppsDivider)
            }

            // suggested apps
            16384 -> return SuggestedAppViewHolder(mLayoutInflater.inflate(R.layout.cell_suggested_apps, parent, false))

            // search ad
            2048 -> {
                val adRowHolder = mLayoutInflater.inflate(R.layout.all_apps_search_ad_view, parent, false) as LinearLayout
                return AdViewHolder(adRowHolder)
            }

            // filler ad
            32768 -> {
                val ad = mLayoutInflater.inflate(R.layout.all_apps_ad_view_filler, parent, false) as LinearLayout
                return AdViewHolder(ad)
            }

            // default launcher message
            4096 -> {
                val messageLayout = mLayoutInflater.inflate(R.layout.all_apps_launcher_default_message_view, parent, false) as LinearLayout
                return GenericViewHolder(messageLayout)
            }

            // popular hotwords
            8192 -> return TrendingSearchesViewHolder(mLayoutInflater.inflate(R.layout.app_drawer_row_item_hotwords, parent, false))

            else -> throw RuntimeException("Unexpected view type")
        }
    }

    override fun getItemCount(): Int {
        return model.items.size
    }

    override fun getItemViewType(position: Int): Int {
        return model.items.get(position).viewType
    }

    /**
     * Base holder for every row; rootView is the same view handed to RecyclerView.ViewHolder.
     */
    open class GenericViewHolder(var rootView: View) : RecyclerView.ViewHolder(rootView)

    interface ViewHolderBoundListener {
        fun onViewHolderBound(viewHolder: GenericViewHolder)
    }

    class AdViewHolder : GenericViewHolder {
        @JvmField
        @BindView(R.id.ad_container)
        var adContainer: FrameLayout? = null

        constructor(view: View) : super(view) {
            ButterKnife.bind(this, view)
        }
    }

    inner class TrendingSearchesViewHolder : AllAppsGridAdapter.GenericViewHolder {

        @JvmField
        @BindView(R.id.rvHotwords)
        var rvHotwords: RecyclerView? = null

        var hotwordsAdapter: HotwordsAdapter
        var hotwordsLayoutManager: GridLayoutManager

        constructor(view: View) : super(view) {
            ButterKnife.bind(this, view)
            val context: Context = view.context
            // Two columns. The lookup below reads the outer adapter's hotwords list, not the list
            // held by hotwordsAdapter.
            hotwordsLayoutManager = GridLayoutManager(context, 2)
            hotwordsLayoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // With 5 hotwords the rows are [0,1], [2], [3,4]; with 6 they are [0,1], [2],
                    // [3], [4,5]. While no list is set, only position 2 is full width.
                    if (hotwords == null || hotwords!!.size % 2 != 0) {
                        /// Odd or unknown count: the item at position 2 spans both columns
                        if (position == 2) {
                            return 2
                        }
                    } else {
                        /// Even count: the items at positions 2 and 3 each span both columns
                        if (position == 3 || position == 2) {
                            return 2
                        }
                    }
                    return 1
                }
            })

            // Each trending row holder gets its own HotwordsAdapter, which stays empty until a
            // type-8192 bind copies the outer hotwords into it.
            rvHotwords!!.setLayoutManager(hotwordsLayoutManager)
            hotwordsAdapter = HotwordsAdapter()
            rvHotwords!!.a(SpacingDecoration())
            rvHotwords!!.setAdapter(hotwordsAdapter)

        }
    }

    /**
     * Its two views come from different R classes: clParent from the imported news R and tvHotword
     * from the launcher R.
     */
    inner class HotwordViewHolder : RecyclerView.ViewHolder {
        @JvmField
        @BindView(R.id.tvHotword)
        var tvHotword: TextView? = null
        @JvmField
        @BindView(com.homepage.news.android.R.id.clParent)
        var clParent: ConstraintLayout? = null

        constructor(view: View) : super(view) {
            ButterKnife.bind(this, view)
        }

        fun bindHotword(hotword: Hotword) {
            // The background colour and the animation delay both come from adapterPosition, so the
            // cell at position 3 starts its scale-up 300 ms late.
            clParent!!.setBackgroundColor(ColorProvider.getColorFor(adapterPosition))
            tvHotword!!.text = hotword.keyword
            val slideAnimation = AnimationUtils.loadAnimation(launcher, R.anim.scale_up)
            slideAnimation.startOffset = (adapterPosition * 100).toLong()
            itemView.startAnimation(slideAnimation)
            itemView.setOnClickListener { view -> onHotwordClick(hotword, view) }
            // Logged on every bind, so rebinding the same cell logs it again; click_pos is -1
            // because nothing was clicked.
            Analytics.log(AnalyticsEvent.create("popular_search_shown")
                    .put("query", hotword.keyword)
                    .put("search_m", "text")
                    .put("click_pos", -1)
                    .put("search_int", "popular")
                    .put("popular", true)
                    .put(AnalyticsKeys.getKey("type_tag_key"), hotword.typeTag)
                    .put("search_src", "search_appdrawer")
                    .put("ad_unit_id", FirebaseRemoteConfig.getInstance().getString("app_drawer_popular_word_placement_id"))
            )
        }

        private fun onHotwordClick(hotword: Hotword, view: View) {
            // The remote-config flag is inverted: when open_hotword_click_inapp_browser is true,
            // openUrl receives false.
            val openLinkInDefaultBrowser = !FirebaseRemoteConfig.getInstance().getBoolean("open_hotword_click_inapp_browser")
            Navigation.openUrl(launcher, hotword.redirectUrl, openLinkInDefaultBrowser)
            // Same fields as the shown event, except that click_pos carries the cell's adapter
            // position.
            Analytics.log(AnalyticsEvent.create("popular_search_click")
                    .put("query", hotword.keyword)
                    .put("search_m", "text")
                    .put("click_pos", adapterPosition)
                    .put("search_int", "popular")
                    .put("popular", true)
                    .put(AnalyticsKeys.getKey("type_tag_key"), hotword.typeTag)
                    .put("search_src", "search_appdrawer")
                    .put("ad_unit_id", FirebaseRemoteConfig.getInstance().getString("app_drawer_popular_word_placement_id"))
            )
        }
    }

    /**
     * Nested adapter for the hotword grid. It reads its own hotwords list, which the type-8192
     * bind in onBindViewHolder assigns.
     */
    inner class HotwordsAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        var hotwords: List<Hotword>? = null

        /**
         * Returns 0 until the outer adapter's hotwords is non-null. After that it returns the size
         * of this adapter's own list, or 0 while that list is null.
         */
        override fun getItemCount(): Int {
            if (this@AllAppsGridAdapter.hotwords != null) {
                return hotwords?.size ?: 0
            }
            return 0
        }

        override fun onCreateViewHolder(parent: ViewGroup, p1: Int): RecyclerView.ViewHolder {
            val context: Context = parent.context
            val inflater: LayoutInflater = LayoutInflater.from(context)
            val view: View = inflater.inflate(R.layout.cell_hotword, parent, false)
            return HotwordViewHolder(view)
        }

        /**
         * The position indexes this adapter's list; the guard leaves the cell unbound when that
         * list is null or empty.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val hotwordViewHolder: HotwordViewHolder = holder as HotwordViewHolder
            if (hotwords != null && hotwords!!.isNotEmpty()) {
                val hotword: Hotword = hotwords!!.get(position)
                hotwordViewHolder.bindHotword(hotword)
            }
        }
    }

    class RecentAppsViewHolder : AllAppsGridAdapter.GenericViewHolder {
        @JvmField
        @BindView(R.id.ll_container_recent_apps)
        var llContainerRecentApps: LinearLayout? = null

        constructor(view: View) : super(view) {
            ButterKnife.bind(this, view)
        }
    }

    class SuggestedAppViewHolder : AllAppsGridAdapter.GenericViewHolder {

        @JvmField
        @BindView(R.id.rv_suggested_apps)
        var rvSuggestedApps: RecyclerView? = null

        /**
         * Created per holder and shown in a five-column grid; the type-16384 bind supplies its app
         * list.
         */
        var suggestedAppsAdapter: SuggestedAppsAdapter = SuggestedAppsAdapter()

        constructor(view: View) : super(view) {
            ButterKnife.bind(this, view)
            val context = rvSuggestedApps!!.getContext()
            val itemRow = GridLayoutManager(context, 5)
            rvSuggestedApps!!.setLayoutManager(itemRow)
            rvSuggestedApps!!.setAdapter(suggestedAppsAdapter)
        }
    }

    class WebResultsViewHolder : AllAppsGridAdapter.GenericViewHolder {
        @JvmField
        @BindView(R.id.ll_container)
        var llContainer: LinearLayout? = null

        @JvmField
        @BindView(R.id.tv_web_result)
        var tvWebResult: TextView? = null

        constructor(view: View) : super(view) {
            ButterKnife.bind(this, view)
        }

        companion object {
            // Capitalizes the first letter of each space separated word
            @JvmStatic
            fun toTitleCase(text: String?): String? {
                // Null in, null out. "hello WORLD" gives "Hello World": after "Hello" the builder
                // length 5 differs from 11, so a space follows; after "World" the lengths match
                // and no space is added.
                if (text == null) {
                    return null
                }
                val builder = StringBuilder(text.length)
                // dropLastWhile removes trailing empty pieces, and the length check still restores
                // the spacing: "a  b" gives "A  B", and "abc " gives "Abc ".
                for (word in text.split(" ").dropLastWhile { it.isEmpty() }) {
                    if (!word.isEmpty()) {
                        builder.append(word.substring(0, 1).toUpperCase(Locale.getDefault()))
                        builder.append(word.substring(1).toLowerCase(Locale.getDefault()))
                    }
                    if (builder.length != text.length) {
                        builder.append(" ")
                    }
                }
                return builder.toString()
            }
        }
    }

    /**
     * Fills a recycled holder according to its view type. Types with no branch here, such as 1,
     * 32, 64, 256 and 1024, keep what newViewHolder set up.
     */
    override fun onBindViewHolder(holder: AllAppsGridAdapter.GenericViewHolder, position: Int) {
        when (holder.itemViewType) {

            // app cell
            2 -> {
                // For app cells the row data must be an AppInfo; listPosition is recorded only for
                // BubbleTextView cells.
                val info = model.items.get(position).data as AppInfo
                val child = holder.rootView
                if (child is BubbleTextView) {
                    info.listPosition = position
                    child.applyAppInfo(info)
                    child.setAccessibilityDelegate(launcher.accessibilityDelegate)
                    child.setTextColor(textColor)

                } else if (child is AllAppsIconRowView) {
                    child.bindAppInfo(info)
                    child.setText(info.title)
                    child.setTextColor(textColor)
                }
            }

            // loading message
            8 -> {
                val loadingView = holder.rootView as TextView
                loadingView.text = loadingMessage
                // Set on each bind: centred in grid mode, start-aligned and vertically centred
                // otherwise.
                loadingView.gravity = (if (model.isGridMode()) Gravity.CENTER else Gravity.START or Gravity.CENTER_VERTICAL)
            }

            // web search result
            128 -> {
                /* build the view */
                val resultHolder = holder as WebResultsViewHolder
                // The result's key is both the shown text, title-cased, and the search query.
                val yahooSearchResult = model.items.get(position).data as YahooSearchResult
                val key = yahooSearchResult.key
                resultHolder.tvWebResult!!.text = WebResultsViewHolder.toTitleCase(key)

                // The listener captures this bind's key and position, and it is replaced on each
                // rebind.
                resultHolder.llContainer!!.setOnClickListener { view: View ->
                    if (NetworkUtil.shouldSkipClick()) return@setOnClickListener

                    // With a connection, the search URL opens and the query plus the current time
                    // is saved through webSearchService, with its subscription kept in
                    // disposables. Without one, only a toast appears. logSearch below runs in both
                    // cases, but not when shouldSkipClick returned true.
                    if (Navigation.isNetworkAvailable(view.context)) {
                        Navigation.openUrl(holder.itemView.getContext(), AppDrawerConfig.buildSearchUrl(key, "search_appdrawer"), false)
                        disposables.a(
                                webSearchService.save(WebSearchRequest(yahooSearchResult.key, System.currentTimeMillis()))
                                        .i(ResultMapper())
                                        .h(AndroidSchedulers.mainThread())
                                        .aDz())
                    } else {
                        Toast.makeText(view.context, view.context.getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show()
                    }

                    Analytics.logSearch(key, position, "text", "autosuggest",
                            "search_appdrawer", PreferenceHolder.getInstance().preferences.getString("partner_type_tag", ""))
                }
            }

            // search market
            16 -> {

                val searchMarketView = holder.rootView as TextView
                searchMarketView.setTextColor(gridConfig.getAccentColor())
                // searchFlag 128 turns the row into a web-results label. Any other flag makes it
                // the market prompt, whose click launches marketIntent.
                if (model.items.get(position).searchFlag == 128) {
                    searchMarketView.text = searchMarketView.context.getString(R.string.web_results)
                } else {
                    searchMarketView.text = searchMarketView.context.getString(R.string.all_apps_search_market_message)
                    searchMarketView.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view: View) {
                            launcher.launchIntent(view, marketIntent, null)
                        }
                    })

                    if (marketIntent != null) {
                        searchMarketView.visibility = View.VISIBLE
                    } else {
                        searchMarketView.visibility = View.GONE
                    }
                }
            }

            // recent apps
            512 -> {
                // The container is emptied first because a recycled holder can still hold cells
                // from an earlier bind; a null RecentApps leaves it empty.
                val recentAppsViewHolder = holder as RecentAppsViewHolder
                val recentApps = model.items.get(position).data as RecentApps?

                recentAppsViewHolder.llContainerRecentApps!!.removeAllViews()

                if (recentApps != null) {
                    val recentAppList = recentApps.apps
                    if (recentAppList == null || recentAppList.size == 0) {
                        // A null or empty list shows the helper's empty state instead of cells.
                        emptyStateHelper!!.showEmptyState()
                    } else {
                        for (ri in recentAppList) {
                            // Width 0 with weight 1 makes the cells share the row equally, so four
                            // recent apps each take a quarter of it.
                            val appCell = (mLayoutInflater.inflate(gridConfig.getAppCellLayout(), recentAppsViewHolder.llContainerRecentApps, false)).apply {
                                setOnClickListener(clickListener)
                                setOnLongClickListener(longClickListener)
                                setOnFocusChangeListener(focusChangeListener)
                                val dp = launcher.deviceProfile
                                val lp = this.layoutParams as LinearLayout.LayoutParams
                                val cellHeight: Int = dp.getCellHeight(launcher)
                                lp.height = gridConfig.adjustCellHeight(cellHeight)
                                lp.width = 0
                                lp.weight = 1f
                                layoutParams = lp
                            }

                            // Each recent app gets the row's position as listPosition, not its own
                            // index in the list.
                            ri.listPosition = position

                            // Only BubbleTextView and AllAppsIconRowView cells are added; a layout
                            // of any other type is inflated and then dropped.
                            if (appCell is BubbleTextView) {
                                appCell.applyAppInfo(ri)
                                appCell.setAccessibilityDelegate(launcher.accessibilityDelegate)
                                appCell.setTextColor(textColor)
                                recentAppsViewHolder.llContainerRecentApps!!.addView(appCell)
                            } else if (appCell is AllAppsIconRowView) {
                                appCell.bindAppInfo(ri)
                                appCell.setAccessibilityDelegate(launcher.accessibilityDelegate)
                                appCell.setTextColor(textColor)
                                recentAppsViewHolder.llContainerRecentApps!!.addView(appCell)
                            }
                        }
                    }
                }
            }

            // search ad
            2048 -> {
                val adRowHolder = holder as AdViewHolder
                val item: AppsModel.Item = model.items.get(position)

                if (item is AppsModel.AdItem) {
                    val adView = item.adView
                    if (adView != null) {
                        // A view can have only one parent, so the ad view is removed from wherever
                        // it sat before being added here. The container is emptied first so that
                        // only this row's ad remains.
                        val container = adView.parent
                        if (container != null)
                            (container as ViewGroup).removeView(adView)
                        adRowHolder.adContainer!!.removeAllViews()
                        adRowHolder.adContainer!!.addView(adView)
                    }
                }
            }

            // default launcher message
            4096 -> {
                // The listener is on default_message_container inside the row, not on the row
                // root; a click opens the launcher settings, records the click and logs an event.
                holder.rootView.findViewById<View>(R.id.default_message_container).setOnClickListener {
                    Navigation.openDefaultLauncherSettings(launcher)
                    Navigation.markDefaultMessageClicked(launcher)
                    Analytics.log(AnalyticsEvent.create("appdrawer_default_message_click"))
                }
            }

            // popular hotwords, refreshed once per shown session
            8192 -> {
                val trendingHolder = holder as TrendingSearchesViewHolder
                // Only the first bind after hotwordsShown becomes true copies hotwords into the
                // row's adapter, refreshes it and logs one session event. Later binds leave the
                // row unchanged.
                if (hotwordsShown.getAndSet(false)) {
                    var hotwords = trendingHolder.hotwordsAdapter
                    hotwords.hotwords = this.hotwords
                    hotwords.notifyDataSetChanged()
                    Analytics.log(AnalyticsEvent.create("popular_search_shown_session")
                            .put("search_m", "text")
                            .put("click_pos", -1)
                            .put("search_int","popular")
                            .put("popular",true)
                            .put("search_src", "search_appdrawer")
                            .put("ad_unit_id",FirebaseRemoteConfig.getInstance().getString("app_drawer_popular_word_placement_id"))
                    )
                }
            }

            // suggested apps
            16384 -> {
                val suggestedAppViewHolder = holder as SuggestedAppViewHolder
                val suggestedItem = model.items.get(position)
                // Rows that are not a SuggestedItem, or that have null apps, leave the holder's
                // previous list in place.
                if (suggestedItem is AppsModel.SuggestedItem) {
                    var suggestedApps = suggestedItem.apps
                    if (suggestedApps != null) {
                        suggestedAppViewHolder.suggestedAppsAdapter.setApps(suggestedApps)
                        suggestedAppViewHolder.suggestedAppsAdapter.notifyDataSetChanged()
                    }
                }
            }
        }

        itemBindListener?.onViewHolderBound(holder)
    }

    /**
     * Returning true tells RecyclerView to recycle the holder even though it has transient state,
     * such as a running animation.
     */
    override fun onFailedToRecycleView(holder: AllAppsGridAdapter.GenericViewHolder): Boolean {
        return true
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AllAppsGridAdapter.GenericViewHolder {
        return newViewHolder(parent, viewType)
    }

    /**
     * A qualifying view keeps its SpringAnimation in a view tag, so the animation is created once
     * per view and reused. Every attach recomputes it for the holder's current position and adds
     * it to the manager's list.
     */
    override fun onViewAttachedToWindow(holder: GenericViewHolder) {
        val viewType: Int = holder.itemViewType

        springAnimationManager?.let {
            // Mask 70 holds bits 2 and 64, so among the handled types only app cells and search
            // dividers are animated.
            if (hasFlag(viewType, 70)) {
                val binding = holder.itemView
                var anim = binding.getTag(R.id.spring_animation_key) as SpringAnimation?

                if (anim == null) {
                    anim = it.handler.createAnimation(holder)
                    binding.setTag(R.id.spring_animation_key, anim)
                }
                it.handler.update(anim, holder)
                anim.Mb = it.currentVelocity
                it.animations.add(anim)
            }
        }
    }

    /**
     * Removes the animation that attach added to the manager's list. The tag it reads was set in
     * onViewAttachedToWindow under the same mask and the same manager.
     */
    override fun onViewDetachedFromWindow(holder: GenericViewHolder) {

        val viewType = holder.itemViewType

        springAnimationManager?.let {
            if (hasFlag(viewType, 70)) {
                val anim = (holder.itemView.getTag(R.id.spring_animation_key) as SpringAnimation).apply {
                    if (this.kz()) {
                        this.ky()
                    }
                }
                it.animations.remove(anim)
            }
        }
    }

    /**
     * Creates and configures the spring animation of each view holder.
     */
    private inner class SpringAnimationHandler : SpringAnimationManager.Handler<GenericViewHolder> {

        /**
         * Each animation is built on the holder's item view with DynamicAnimation.ane and given a
         * SpringForce created with 0f.
         */
        override fun createAnimation(holder: GenericViewHolder): SpringAnimation {
            val initialValue = 0f
            val animation = SpringAnimation(holder.itemView, DynamicAnimation.ane)
            animation.anA = SpringForce(initialValue)
            return animation
        }

        override fun update(animation: SpringAnimation, holder: GenericViewHolder) {

            // The column and row below divide by spanCount, so nothing is changed until it is set.
            if (spanCount == 0) {
                return
            }

            /*
             * Contains grid logic for computing the translation range and stiffness of a staggered animation.
             */
            var adapterPosition: Int = holder.getAdapterPosition()

            // positions from the second row on are shifted back by one
            if (adapterPosition >= spanCount) {
                // Works out to adapterPosition - 1: with spanCount 4, position 9 becomes 8.
                adapterPosition = spanCount - spanCount + adapterPosition - if (spanCount != 0) ONE else ZERO
            }

            // Continuing the example, position 8 gives column 0 and row 2.
            val col = adapterPosition % spanCount
            val row = adapterPosition / spanCount

            var xPos: Float

            // rows in the bottom half count back up from the last row
            var rowC = row
            // With model.rowCount 6, rowCount is 5 and the midpoint is 2. Row 2 keeps rowC 2,
            // while row 4 becomes 1 and row 5 becomes 0.
            val rowCount = model.rowCount - ONE
            if (row > rowCount / TWO) {
                rowC = Math.abs(rowCount - row)
            }

            // Row distance sets the base value: rowC 2 gives 0.5 * 3 = 1.5.
            xPos = BASE_SCALE_X_MULTIPLE * (rowC + ONE)

            // adjust the range based on the column of the view holder
            // the column next to the middle adds 0.2, each further column 0.1
            val middle = spanCount / TWO
            // For 4 columns the middle is 2. After the even-count correction below, columns 0, 1,
            // 2 and 3 are 1, 0, 0 and 1 steps from it.
            var colPosToMid = Math.abs(col.toFloat() - (middle).toFloat()).toInt()
            // if spans are even numbers, and we're to the left of the middle, we need to remove a multiple
            if (spanCount % TWO == ZERO && col < middle) {
                colPosToMid--
            }
            var colPosScale = 0f
            // For 5 columns (middle 2), column 0 is 2 steps away and scores 0.1 + 0.2 = 0.3, while
            // column 1 scores 0.2.
            while (colPosToMid > 0) {
                val fl = if (colPosToMid == ONE) TENTH_MULTIPLE * TWO else TENTH_MULTIPLE
                colPosScale += fl
                colPosToMid--
            }

            // use amount as a base value to build off of
            xPos += colPosScale

            // In the 4-column example, column 0 adds 0.2, so xPos is 1.7 and anv and anu become
            // -170 and 170.
            animation.anv = MINUS_ONE_HUNDRED * xPos
            animation.anu = ONE_HUNDRED * xPos

            // Stiffness falls by 50 per rowC step: rowC 2 gives 900 - 100 = 800, which goes
            // through AppDrawerConfig.clamp with 580 and 900. Damping is always 0.55.
            animation.anA.A(AppDrawerConfig.clamp(SPRING_STIFFNESS - (rowC * SPRING_STIFFNESS_INCREMENT), 580f, SPRING_STIFFNESS))
                    .B(SPRING_DAMPING)
        }
    }
}
