/*
 * Runs the all-apps drawer: a searchable grid of apps whose rows come from AlphabeticalAppsList,
 * are bound by AllAppsGridAdapter and are shown in an AllAppsRecyclerView, with an optional banner
 * ad below the list. onFinishInflate wires the search box, the search controller and the list,
 * caches a height for each row view type and builds the ad view without requesting an ad.
 * onMeasure sets paddings and margins from the background and the window insets. When the column
 * count changes, onMeasure also re-spans the grid and rebuilds the rows. The search controller
 * reports back through onSearchResults, clearSearch and onSearchTextChanged, and results are
 * filtered by a remotely configured package blacklist. onActivated and onDeactivated bracket each
 * showing of the drawer, toggling searchActive and requesting or hiding the ad, while the
 * DragSource callbacks let icons be long-pressed and dragged out to the workspace.
 */
package com.welrovan.android.allapps

import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.graphics.Rect
import android.text.Selection
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.TextKeyListener
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import browserinternal.AdUtils
import browserinternal.AllAppsSearchBarController
import browserinternal.AlphabeticalAppsList
import browserinternal.Analytics
import browserinternal.AnalyticsEvent
import browserinternal.ComponentKey
import config.RemoteConfig as ConfigValues
import browserinternal.ContextThemes
import browserinternal.DebugLogger
import browserinternal.DefaultAppSearchController
import browserinternal.DefaultMergeAlgorithm
import browserinternal.DisplayUtils
import browserinternal.DragController
import browserinternal.DragOptions
import browserinternal.DragSource
import browserinternal.DrawerStyle
import browserinternal.FocusedItemDecorator
import browserinternal.Gson
import browserinternal.LauncherTransitionable
import browserinternal.SearchBarElevation
import browserinternal.SpringAnimationHandler
import browserinternal.TypeToken
import browserinternal.Utilities

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import com.google.android.gms.ads.doubleclick.PublisherAdView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.welrovan.android.AppInfo
import com.welrovan.android.BaseContainerView
import com.welrovan.android.CellLayout
import com.welrovan.android.DeleteDropTarget
import com.welrovan.android.ExtendedEditText
import com.welrovan.android.Launcher
import com.welrovan.android.R
import com.welrovan.android.Workspace
import com.welrovan.android.folder.Folder
import com.welrovan.browser.browser.activity.SearchActivity

import java.util.concurrent.atomic.AtomicBoolean

import kotlin.math.max

/** AllAppsContainerView is the main container view for the all apps screen. */
class AllAppsContainerView
@JvmOverloads
constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BaseContainerView(ContextThemes.wrap(ctx, 4), attrs, defStyle),
    View.OnLongClickListener,
    DragSource,
    LauncherTransitionable,
    AllAppsSearchBarController.Callbacks {

    // These four lateinit views are assigned in onFinishInflate, and reading any of them earlier
    // throws UninitializedPropertyAccessException; setSearchHintWithIcon checks isInitialized for
    // this reason.
    lateinit var searchContainer: View
    lateinit var searchBoxContainer: View
    lateinit var appsListView: AllAppsRecyclerView
    lateinit var searchBoxInput: ExtendedEditText

    // Read from resources in onFinishInflate, then added to the top window inset when onMeasure
    // pads the search container in layouts without the vertical bar.
    private var searchBarMarginTop: Int = 0
    // Stays zero unless the device profile uses the vertical bar layout; onMeasure applies it as
    // the list's bottom padding in both LTR and RTL.
    private var bottomPadding: Int = 0

    val launcher: Launcher =
        Launcher.getLauncher(ctx)
    private val deviceProfileHelper: DrawerStyle =
        Utilities.getInstance().getDrawerStyle(ctx)

    // Starts at 0, so the first measure with a nonzero column count runs the re-span block in
    // onMeasure; later measures skip that block until numColumns changes.
    private var lastColumnCount = 0
    // Assigned by casting the reveal view in onFinishInflate; the background setters below
    // dereference it with !!, so they throw if called before inflation.
    private var revealBackground: AllAppsBackground? = null
    private var adView: PublisherAdView? = null
    private var adContainer: FrameLayout? = null
    // Stays null until the search box first gains focus, then is re-parsed from remote config on
    // every later focus gain; onSearchResults skips filtering while it is null.
    private var searchBlacklist: List<String>? = null
    // Filled in onMeasure with the content area between the container paddings; handleTouch widens
    // it to decide whether a touch landed outside the grid.
    private val clipBounds = Rect()
    // (-1, -1) means no outside touch has been recorded; handleTouch sets it on ACTION_DOWN and
    // resets it on each event it does not consume.
    private val touchDownPoint = Point(-1, -1)
    // Lower bound for the start-side padding of the list; onMeasure uses the larger of this and
    // the scrollbar width.
    private val gridStartMargin: Int = ctx.resources.getDimensionPixelSize(R.dimen.all_apps_grid_view_start_margin)

    // True from onActivated until onDeactivated. onAdLoaded checks it so that an ad finishing
    // after the drawer closed stays hidden.
    val searchActive = AtomicBoolean(false)
    // onFinishInflate calls initialize only on the controller held at that moment, handing it the
    // data list, the input field, both buttons and this view as its callbacks.
    var searchController: AllAppsSearchBarController =
        DefaultAppSearchController()

    // Holds the full app list, the search results and the footer state; every add, remove or
    // search change goes through it and is pushed to gridAdapter.
    val appsDataManager: AlphabeticalAppsList =
        AlphabeticalAppsList(ctx)

    val gridAdapter: AllAppsGridAdapter
    private val springAnimationHandler: SpringAnimationHandler<AllAppsGridAdapter.GenericViewHolder>

    private val layoutManager: RecyclerView.LayoutManager
    private val searchText: SpannableStringBuilder
    // When the flat search bar preference is set, no SearchBarElevation controller is attached to
    // the list in onFinishInflate.
    private val useElevationController: Boolean

    // The adapter must be built first because the spring handler and the layout manager are taken
    // from it; assigning it back to the data list lets the data list push item changes to the
    // grid.
    init {
        gridAdapter = AllAppsGridAdapter(launcher, appsDataManager, launcher, this)
        springAnimationHandler =
            gridAdapter.springAnimationManager
        appsDataManager.adapter = gridAdapter
        layoutManager = gridAdapter.layoutManager
        searchText = SpannableStringBuilder()
        useElevationController =
            Utilities.getPrefs(ctx).isSearchBarFlat()

        // In the vertical bar layout the list keeps a resource bottom padding; otherwise both the
        // list's bottom padding and this view's own padding are zero.
        if (!launcher.deviceProfile.isVerticalBarLayout()) {
            bottomPadding = 0
            setPadding(0, 0, 0, 0)
        } else {
            bottomPadding = ctx.resources
                .getDimensionPixelSize(R.dimen.all_apps_list_bottom_padding)
        }
        // Putting a cursor at 0 lets TextKeyListener in dispatchKeyEvent insert typed characters
        // into the hidden searchText buffer.
        Selection.setSelection(searchText, 0)
    }

    // Replaces the whole list by clearing allApps before adding. Unlike the update and remove
    // methods, it does not re-run the current search.
    fun setApps(apps: List<AppInfo>) {
        val dataManager = appsDataManager
        dataManager.allApps.clear()
        dataManager.addOrUpdateApps(apps)
    }

    // Adds or updates the given apps, then re-runs the active query so that visible search results
    // include the changed entries.
    fun updateApps(apps: List<AppInfo>?) {
        appsDataManager.addOrUpdateApps(apps)
        searchController.refreshSearchResult()
    }

    fun refreshApps(apps: List<AppInfo>?) {
        appsDataManager.addOrUpdateApps(apps)
        searchController.refreshSearchResult()
    }

    // Removes the apps, then re-runs the search so removed apps drop out of any results already
    // shown.
    fun removeApps(apps: List<AppInfo>?) {
        appsDataManager.removeApps(apps)
        searchController.refreshSearchResult()
    }

    // Runs each time the drawer becomes visible (see onVisibilityChanged). It scrolls to the top
    // unless the keep-scroll preference is set, resets the search, and discards cached scroll
    // positions.
    fun reset() {
        if (!Utilities.getPrefs(context).keepAllAppsScroll()) {
            appsListView.scrollToTop()
        }
        searchController.reset()
        appsListView.cachedScrollPositions.clear()
    }

    fun onSearchEnabledChanged(enabled: Boolean) {
        val dataManager = appsDataManager
        dataManager.setSearchEnabled(enabled)
    }

    // Order matters here: searchBoxInput must be found before the controller is initialized and
    // the hint is set, and appsListView must be wired before row heights are cached into it.
    override fun onFinishInflate() {
        super.onFinishInflate()

        // When the content view gains focus, focus is handed on to the list so that key navigation
        // starts inside the grid.
        getContentView().setOnFocusChangeListener(View.OnFocusChangeListener { view: View, hasFocus: Boolean -> onContentFocusChange(view, hasFocus) })
        searchContainer = findViewById(R.id.search_container)
        searchBoxContainer = findViewById(R.id.search_box_container)
        searchBoxInput = findViewById(R.id.search_box_input)

        val clearButton = findViewById<ImageView>(R.id.iv_cross)
        val micButton = findViewById<ImageView>(R.id.iv_mic)

        val cursorColor = deviceProfileHelper.getCursorColor()
        searchBoxInput.setCursorColor(cursorColor)
        // A text color of 0 is treated as unset, so the color from the layout is kept.
        if (deviceProfileHelper.getTextColor() != 0) {
            searchBoxInput.setTextColor(deviceProfileHelper.getTextColor())
        }

        searchBoxInput.setOnTouchListener { view, event -> onSearchTouch(view, event) }
        searchBoxInput.onFocusChangeListener = OnFocusChangeListener { view: View, hasFocus: Boolean -> onSearchBoxFocusChange(view, hasFocus) }
        // After this call the controller drives search on its own and reports results back through
        // the AllAppsSearchBarController.Callbacks methods of this class.
        searchController.initialize(appsDataManager, searchBoxInput, launcher, clearButton, micButton, this)
        gridAdapter.emptyStateHelper = searchController
        // A remote config flag switches the hint to the apps-and-web wording; otherwise the hint
        // from the layout stays.
        if (FirebaseRemoteConfig.getInstance().getBoolean("enable_home_screen_app_search")) {
            searchBoxInput.setHint(R.string.search_apps_and_web)
        }
        setSearchHintWithIcon(searchBoxInput.hint.toString())
        searchBarMarginTop = resources.getDimensionPixelSize(R.dimen.all_apps_search_bar_margin_top_from_prefs)

        // Load the all apps recycler view
        appsListView = findViewById(R.id.apps_list_view)
        appsListView.setApps(appsDataManager)
        appsListView.layoutManager = layoutManager
        appsListView.adapter = gridAdapter


        // Item changes never resize the RecyclerView itself, so it can skip re-laying out its own
        // bounds when the adapter changes.
        appsListView.setHasFixedSize(true)
        // No animations will occur when changes occur to the items in this RecyclerView.
        appsListView.itemAnimator = null
        appsListView.setSpringAnimationHandler(springAnimationHandler)

        // The elevation controller listens to scrolling and raises or lowers the search container.
        // It is attached only when the flat search bar preference is off.
        if (!useElevationController) {
            val scrollbar = SearchBarElevation.Controller(searchContainer)
            appsListView.addOnScrollListener(scrollbar)
            appsListView.setElevationController(scrollbar)
        }
        val focusDecorator = FocusedItemDecorator(appsListView)
        appsListView.addItemDecoration(focusDecorator)

        // Cache the heights of each view type, measured against the screen size
        val widthSpec = MeasureSpec.makeMeasureSpec(appsListView.resources.displayMetrics.widthPixels, MeasureSpec.AT_MOST)
        val heightSpec = MeasureSpec.makeMeasureSpec(appsListView.resources.displayMetrics.heightPixels, MeasureSpec.AT_MOST)

        // For view type 2 the cached height is the declared layout height, with no measure pass;
        // the same value is stored again for type 512 further down.
        var view = gridAdapter.createViewHolder(appsListView, 2).itemView
        val height = view.layoutParams.height
        appsListView.cachedViewHeights.put(2, height)

        // Each block below inflates a holder of one view type, measures it against the screen
        // specs and stores the result in cachedViewHeights under that view type key.
        view = gridAdapter.createViewHolder(appsListView, 64).itemView
        view.measure(widthSpec, heightSpec)
        val rBottom = view.measuredHeight
        appsListView.cachedViewHeights.put(64, rBottom)

        view = gridAdapter.createViewHolder(appsListView, 32).itemView
        view.measure(widthSpec, heightSpec)
        val rfBottom = view.measuredHeight
        appsListView.cachedViewHeights.put(32, rfBottom)

        view = gridAdapter.createViewHolder(appsListView, 8).itemView
        view.measure(widthSpec, heightSpec)
        appsListView.cachedViewHeights.put(8, view.measuredHeight)

        view = gridAdapter.createViewHolder(appsListView, 16).itemView
        view.measure(widthSpec, heightSpec)
        appsListView.cachedViewHeights.put(16, view.measuredHeight)

        // Type 256 is measured like the others, but the height stored is its declared layout
        // height, not the measured one.
        view = gridAdapter.createViewHolder(appsListView, 256).itemView
        view.measure(widthSpec, heightSpec)
        appsListView.cachedViewHeights.put(256, view.layoutParams.height)

        view = gridAdapter.createViewHolder(appsListView, 128).itemView
        view.measure(widthSpec, heightSpec)
        appsListView.cachedViewHeights.put(128, view.measuredHeight)

        appsListView.cachedViewHeights.put(512, height)

        // View type 1 is cached with a height of zero.
        appsListView.cachedViewHeights.put(1, 0)

        // Key 1024 gets the measured height of a freshly inflated type 64 holder.
        view = gridAdapter.createViewHolder(appsListView, 64).itemView
        view.measure(widthSpec, heightSpec)
        appsListView.cachedViewHeights.put(1024, view.measuredHeight)

        view = gridAdapter.createViewHolder(appsListView, 4096).itemView
        view.measure(widthSpec, heightSpec)
        appsListView.cachedViewHeights.put(4096, view.measuredHeight)

        view = gridAdapter.createViewHolder(appsListView, 16384).itemView
        view.measure(widthSpec, heightSpec)
        appsListView.cachedViewHeights.put(16384, view.measuredHeight)

        // Focus changes on adapter items are routed to the decorator's listener, which draws the
        // focus highlight in the list.
        gridAdapter.focusChangeListener = focusDecorator.focusListener

        // The reveal view is cast to AllAppsBackground, so the layout must supply that class there
        // or a ClassCastException follows; its base drawable becomes this container's
        // baseDrawable.
        getRevealView().visibility = View.VISIBLE
        getContentView().visibility = View.VISIBLE
        getContentView().background = null
        revealBackground = getRevealView() as AllAppsBackground
        baseDrawable = revealBackground!!.getBaseDrawable()

        // Load ads
        loadBottomAd()
    }


    private fun onContentFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            appsListView.requestFocus()
        }
    }

    // When launcher search is disabled, the box acts as a button: every event is consumed so the
    // field never takes focus, and ACTION_UP opens SearchActivity. When search is enabled,
    // ACTION_DOWN notifies the data list and false is returned so the EditText handles the touch.
    private fun onSearchTouch(view: View, event: MotionEvent): Boolean {
        //Check for if search is not active
        if (!launcher.searchSettings.enabled.get()) {
            if (event.action == MotionEvent.ACTION_UP) {
                val searchIntent = Intent(context, SearchActivity::class.java)
                searchIntent.setPackage(context.packageName)
                // SINGLE_TOP with CLEAR_TOP reuses an existing SearchActivity instead of stacking
                // a new one, and NO_HISTORY keeps it off the back stack once the user leaves it.
                searchIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NO_HISTORY
                searchIntent.putExtra("source", "search_homepage")
                launcher.startActivity(searchIntent)
                // The same slide-up animation is passed for both the entering and the exiting
                // transition.
                launcher.overridePendingTransition(R.anim.activity_slide_up, R.anim.activity_slide_up)
            }
            return true
        } else if (event.action == MotionEvent.ACTION_DOWN) {
            appsDataManager.onSearchBoxTouched()
        }
        return false
    }

    // The blacklist is a JSON list of package names from remote config. The TypeToken subclass
    // keeps the List<String> type so that Gson can build the list.
    private fun onSearchBoxFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            val type = object : TypeToken<List<String>>() {}.type
            searchBlacklist = Gson().fromJson(FirebaseRemoteConfig.getInstance().getString("search_apps_blacklist"), type)
        }
    }

    // Also called from onActivated and onDeactivated, which can run before inflation; the guard
    // skips the call until the input exists.
    private fun setSearchHintWithIcon(originalHint: String) {
        if (!::searchBoxInput.isInitialized) return
        val spannableHint: SpannableString = SpannableString(originalHint)
        searchBoxInput.setHint(spannableHint)
    }

    // Padding, margins and clip bounds are recomputed on each measure from the background padding
    // and the window insets. super.onMeasure runs last so that children are measured with the
    // updated layout params.
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)

        val bgPadding = Rect()
        getRevealView().background.getPadding(bgPadding)
        appsListView.updateBackgroundPadding(bgPadding)

        gridAdapter.tempRect.set(bgPadding)
        val scrollBarWidth = appsListView.maxScrollbarWidth
        // The larger value goes on the start side: with gridStartMargin 24 and a scrollbar width
        // of 16, LTR pads left by bgPadding.left + 24 and right by bgPadding.right + 16, and RTL
        // swaps the two.
        val scrollBarPaddingEnd = max(gridStartMargin, scrollBarWidth)
        if (Utilities.isRtl(getResources())) {
            appsListView.setPadding(
                bgPadding.left + scrollBarWidth,
                0,
                bgPadding.right + scrollBarPaddingEnd,
                bottomPadding
            )
        } else {
            appsListView.setPadding(
                bgPadding.left + scrollBarPaddingEnd,
                0,
                bgPadding.right + scrollBarWidth,
                bottomPadding
            )
        }

        // Clip the view to the area inside the background padding
        val searchLp = searchContainer.layoutParams as MarginLayoutParams
        // Horizontal margins of the search container match the background padding, so the bar
        // lines up with the visible background.
        searchLp.leftMargin = bgPadding.left
        searchLp.rightMargin = bgPadding.right
        val contentBounds = Rect(bgPadding.left, 0, width - bgPadding.right, height)
        setClipBounds(contentBounds)
        // With clipToPadding off, rows keep drawing inside the padding area while scrolling; the
        // outer clip set just above still limits drawing to the content bounds.
        appsListView.setClipToPadding(false)

        // In the non-vertical-bar layout the list starts just below the search bar. For example, a
        // top inset of 24, a bar height of 56 and a bottom margin of 8 give a list top margin and
        // a search container height of 88 px.
        if (!launcher.deviceProfile.isVerticalBarLayout()) {
            val lp = appsListView.layoutParams as MarginLayoutParams
            val padding = launcher.dragLayer.getInsets()
            getContentView().setPadding(0, 0, 0, 0)
            val allAppsTopMargin = padding.top + this.resources.getDimensionPixelSize(R.dimen.all_apps_search_bar_round_height) + this.resources.getDimensionPixelSize(R.dimen.all_apps_search_bar_margin_bottom_from_prefs)
            lp.topMargin = allAppsTopMargin

            appsListView.layoutParams = lp
            searchContainer.setPadding(searchContainer.paddingLeft, padding.top + searchBarMarginTop, searchContainer.paddingRight, searchContainer.paddingBottom)
            searchLp.height = allAppsTopMargin
        }

        val divider = findViewById<View>(R.id.search_bar_divider)
        val divLp = divider.layoutParams as MarginLayoutParams
        // Puts the divider on the bottom edge of the search container: a 1 px divider in an 88 px
        // container gets a top margin of 87.
        divLp.topMargin = searchLp.height - divLp.height
        divider.layoutParams = divLp
        searchContainer.layoutParams = searchLp

        // This indexed assignment is Kotlin's operator form of Rect.set(left, top, right, bottom),
        // and the assigned height becomes the bottom edge.
        clipBounds[containerPaddingLeft, 0, width - containerPaddingRight] = height
        val grid = launcher.deviceProfile
        // A column change reaches every consumer of the span count: the list, the adapter, its
        // layout manager, the data list and the search controller. onAppsUpdated and
        // updateAdapterItems then rebuild the rows for the new width.
        if (lastColumnCount != grid.invariantProfile.numColumns) {
            lastColumnCount = grid.invariantProfile.numColumns
            val spanCount = deviceProfileHelper.getSpanCount(lastColumnCount)
            appsListView.setNumAppsPerRow(grid, spanCount)
            gridAdapter.spanCount = spanCount
            gridAdapter.layoutManager.setSpanCount(spanCount)
            val dataManager = appsDataManager
            val mergeAlgorithm = DefaultMergeAlgorithm()
            dataManager.numAppsPerRow = spanCount
            dataManager.mergeAlgorithm = mergeAlgorithm
            dataManager.onAppsUpdated()
            dataManager.updateAdapterItems()
            searchController.numColumns = spanCount
            // Moves the search bar's horizontal padding to the list's start padding less the
            // container padding, plus the fast-scroll thumb width.
            if (spanCount > 0) {
                val startPadding = appsListView.paddingStart
                val searchHorizontalPadding = resources.getDimensionPixelSize(R.dimen.container_fastscroll_thumb_max_width)
                searchContainer.setPadding(startPadding - containerPaddingLeft + searchHorizontalPadding, searchContainer.paddingTop, startPadding - containerPaddingRight + searchHorizontalPadding, searchContainer.paddingBottom)
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    // Type-to-search: while the field is unfocused, a printable non-space key-down is fed into the
    // hidden searchText buffer. If the listener takes the key and the buffer is non-empty, focus
    // moves to the search field. The event is still passed to super in every case.
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (!searchController.isSearchFieldFocused() && event.action == KeyEvent.ACTION_DOWN) {
            val uniChar = event.unicodeChar
            if (uniChar > 0 && !Character.isWhitespace(uniChar) && !Character.isSpaceChar(uniChar) && TextKeyListener.getInstance().onKeyDown(this, searchText, event.keyCode, event) && searchText.isNotEmpty()) {
                searchController.focusSearchField()
            }
        }
        return super.dispatchKeyEvent(event)
    }

    // Intercept and onTouchEvent share handleTouch, so a tap outside the grid is caught even when
    // it lands over a child view.
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return handleTouch(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return handleTouch(ev)
    }

    // Every path returns false, including the ones that start a drag, so the long press is never
    // reported as consumed.
    override fun onLongClick(v: View): Boolean {
        // Return early if this is not initiated from a touch
        if (!v.isInTouchMode) return false
        // When we have exited all apps or are in transition, disregard long clicks
        if (!launcher.isAppsViewVisible() || launcher.workspace.inTransition) return false
        // Return if global dragging is not enabled
        if (!launcher.isDraggingEnabled()) return false

        if (launcher.dragController.isDragging()) {
            return false
        }

        // Row views start their own drag; any other view is dragged through the workspace's shared
        // drag with default DragOptions.
        if (v is AllAppsIconRowView) {
            // alternate drag handler for the row
            v.startDrag(this)
        } else {
            val options = DragOptions()
            launcher.workspace
                .beginDragShared(v, this, options)
        }
        return false
    }

    // Ratio of the drawer icon size to the workspace icon size; for example, 48 px over 60 px
    // gives 0.8.
    override fun getIntrinsicIconScaleFactor(): Float {
        val grid = launcher.deviceProfile
        return grid.allAppsIconSizePx / grid.iconSizePx.toFloat()
    }

    // Leaves spring-loaded drag mode with the same delayed call that onDragDrop makes.
    override fun onSwipeAway() {
        launcher.exitSpringLoadedDragModeDelayed(
            true,
            500,
            null
        )
    }

    // Spring-loaded mode is exited unless the drop both succeeded and landed on the workspace, a
    // DeleteDropTarget or a Folder.
    override fun onDragDrop(view: View, dragObject: DragController.DragObject, canceled: Boolean, success: Boolean) {
        if (canceled || !success || view !== launcher.workspace && view !is DeleteDropTarget && view !is Folder) {
            launcher.exitSpringLoadedDragModeDelayed(
                true,
                500,
                null
            )
        }
        // On a failed drop onto the workspace with no drop pending, the current screen is checked
        // for a free cell of the item's span; finding none shows the out-of-space message. Every
        // failed drop also clears deferDragViewCleanupPostAnimation.
        if (!success) {
            var showOnAllAppsCling = false
            if (view is Workspace &&
                !launcher.dragController.isDropPending()
            ) {
                val workspace = view
                val old = launcher.getCurrentWorkspaceScreen()
                val layout = workspace.getChildAt(
                    old
                ) as CellLayout?
                val d =
                    dragObject.dragInfo
                // The drop failed for lack of space when the current screen has no room for the item
                if (layout != null) {
                    showOnAllAppsCling = !layout.findCellForSpan(
                        null,
                        d.spanX, d.spanY
                    )
                }
            }
            if (showOnAllAppsCling) {
                launcher.showOutOfSpaceMessage(false)
            }
            dragObject.deferDragViewCleanupPostAnimation = false
        }
    }

    // Only the transition to visible triggers reset; becoming hidden does nothing here.
    override fun onVisibilityChanged(visible: Boolean) {
        if (visible) {
            reset()
        }
    }

    // Values above 1 are ignored, so the list keeps its previous alpha.
    fun setContentAlpha(alpha: Float) {
        if (alpha > 1) return
        appsListView.alpha = alpha
    }

    // Both the remote unit id and the remote flag are read on every call, so a remote config
    // change takes effect the next time the drawer opens.
    private fun isBottomAdEnabled(): Boolean {
        return AdUtils.isAdEnabled(ConfigValues.getString("app_drawer_bottom_ad_unit_id"), ConfigValues.getBoolean("enable_app_drawer_bottom_ad"))
    }

    // Returns early when the unit id is empty or ads are off, which leaves adView null so that
    // onActivated tries again later. Otherwise the view is built and attached, but no request is
    // sent.
    private fun loadBottomAd() {
        val adUnitId = FirebaseRemoteConfig.getInstance().getString("app_drawer_bottom_ad_unit_id")
        if (TextUtils.isEmpty(adUnitId) || !isBottomAdEnabled()) {
            return
        }

        val adContainer = findViewById<FrameLayout>(R.id.ad_container)
        this.adContainer = adContainer

        val adView = PublisherAdView(context)
        this.adView = adView
        adView.setAdSizes(AdSize.BANNER)
        adView.adUnitId = adUnitId
        adView.adListener = object : AdListener() {
            // A failed load hides both the footer row and the container, and logs the error code.
            override fun onAdFailedToLoad(errorCode: Int) {
                super.onAdFailedToLoad(errorCode)
                appsDataManager.setAdFooterVisible(false)
                adContainer?.visibility = View.GONE
                Exception("dfp ad load failed: $errorCode").message
                logAdEvent("dfp_ad_failed", adUnitId, errorCode)
            }

            override fun onAdOpened() {
                super.onAdOpened()
                DebugLogger.log("dfp ad opened")
                logAdEvent("dfp_ad_opened", adUnitId, -1)
            }

            // The ad is shown only if the drawer is still active and ads are still enabled;
            // otherwise the container stays hidden and a cancel event is logged. The container
            // becomes visible at once, while the slide-up starts after a 1000 ms offset.
            override fun onAdLoaded() {
                super.onAdLoaded()
                if (searchActive.get() && isBottomAdEnabled()) {
                    DebugLogger.log("dfp ad loaded")
                    if (adContainer.visibility != View.VISIBLE) {
                        val animation = AnimationUtils.loadAnimation(launcher, R.anim.activity_slide_up)
                        animation.startTime = 0L
                        animation.startOffset = 1000
                        animation.setAnimationListener(object : Animation.AnimationListener {
                            override fun onAnimationStart(animation: Animation) {}
                            // When the slide-up ends, the footer row is enabled. If the list is
                            // already at its bottom (it cannot scroll down), it scrolls to the
                            // last item so that the new footer comes into view.
                            override fun onAnimationEnd(animation: Animation) {
                                if (appsDataManager == null) {
                                    return
                                }
                                appsDataManager.setAdFooterVisible(true)
                                if (!appsListView.canScrollVertically(1)) {
                                    appsListView.smoothScrollToPosition(gridAdapter.itemCount - 1)
                                }
                            }

                            override fun onAnimationRepeat(animation: Animation) {}
                        })
                        adContainer.startAnimation(animation)
                        adContainer.visibility = View.VISIBLE
                    }
                    logAdEvent("dfp_ad_loaded", adUnitId, -1)
                    // An impression event is logged only on this branch, that is, after the ad is
                    // accepted for display.
                    Analytics.logEvent(AnalyticsEvent.create("Display_Ad_Impression").put("ad_source", "app_drawer_bottom").put("ad_unit_id", adUnitId).put("apid", ConfigValues.getString("dfp_apid")))
                } else {
                    adContainer.visibility = View.GONE
                    logAdEvent("dfp_ad_cancel", adUnitId, -1)
                }
            }

            override fun onAdClicked() {
                super.onAdClicked()
                DebugLogger.log("dfp ad clicked")
                logAdEvent("dfp_ad_clicked", adUnitId, -1)
            }
        }
        // With a navigation bar present, the container gets a 48 dp bottom margin converted to
        // pixels. If it has no layout params yet, match-parent by wrap-content params are created.
        if (DisplayUtils.hasNavigationBar(launcher.applicationContext)) {
            var lp = adContainer.layoutParams as FrameLayout.LayoutParams?
            if (lp == null) {
                lp = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
            }
            lp!!.bottomMargin = DisplayUtils.dpToPx(48)
            adContainer.layoutParams = lp
        }
        // The ad view is detached from any earlier parent and the container is emptied first,
        // because addView throws if the child already has a parent.
        if (adView.parent != null) {
            (adView.parent as ViewGroup).removeView(adView)
        }
        adContainer.removeAllViews()
        adContainer.addView(adView)

        // An ad opportunity is counted each time the view is built, before any request is made.
        Analytics.logEvent(AnalyticsEvent.create("ad_opportunity").put("ad_source", "app_drawer_bottom").put("ad_unit_id", adUnitId))
    }

    // Sends a plain request through AdUtils; the outcome arrives through the AdListener set in
    // loadBottomAd.
    private fun requestAd() {
        AdUtils.loadAd(launcher, adView, PublisherAdRequest.Builder().build())
    }

    // Marks the drawer active, then either hides the ad when ads are disabled or builds it if
    // needed and requests it on the UI thread. The data list is then notified and the apps-and-web
    // hint is set.
    fun onActivated() {
        searchActive.set(true)
        if (!isBottomAdEnabled()) {
            if (adContainer != null) {
                adContainer!!.visibility = View.GONE
            }
            appsDataManager.setAdFooterVisible(false)
        } else {
            if (adContainer == null || adView == null) {
                loadBottomAd()
            }
            DebugLogger.log("loading dfp ad")
            if (adView != null) {
                launcher.runOnUiThread { this.requestAd() }
                logAdEvent(
                    "dfp_ad_loading",
                    FirebaseRemoteConfig.getInstance().getString("app_drawer_bottom_ad_unit_id"),
                    -1
                )
            }
        }
        appsDataManager.onAppsViewShown()
        setSearchHintWithIcon(launcher.getString(R.string.search_apps_and_web))
    }

    // Clears the footer item and rebuilds the rows, hides a visible ad container along with its
    // footer, notifies the launcher, and picks the hint from the remote search flag.
    fun onDeactivated() {
        searchActive.set(false)
        val dataManager = appsDataManager
        dataManager.footerItem = null
        dataManager.updateAdapterItems()
        if (adContainer != null && adContainer!!.visibility == View.VISIBLE) {
            adContainer!!.visibility = View.GONE
            appsDataManager.setAdFooterVisible(false)
        }
        launcher.onAppsViewHidden()
        if (FirebaseRemoteConfig.getInstance().getBoolean("enable_home_screen_app_search")) {
            setSearchHintWithIcon(launcher.getString(R.string.search_apps_and_web))
        } else {
            setSearchHintWithIcon(launcher.getString(R.string.search_hint))
        }
    }

    /**
     * Removes blacklisted packages from the results and shows them.
     */
    override fun onSearchResults(query: String, apps: ArrayList<ComponentKey>?) {
        // Each blacklist entry makes one full pass over the results, removing every entry whose
        // package matches the entry case-insensitively; the caller's list is changed in place. A
        // null list does nothing, not even updating the empty-state message.
        if (apps != null) {
            val blacklist = searchBlacklist
            if (blacklist != null) {
                for (blackListApp in blacklist) {
                    val it = apps.iterator()
                    while (it.hasNext()) {
                        val appInfo = it.next()
                        if (appInfo.componentName.packageName.equals(blackListApp, ignoreCase = true)) {
                            it.remove()
                        }
                    }
                }
            }
            // setSearchResults returns true when the shown items changed, and only then is the
            // list scrolled back to the top.
            if (appsDataManager.setSearchResults(apps)) {
                appsListView.scrollToTop()
            }
            // The empty-state text and the market search intent are both built from the raw query.
            gridAdapter.emptySearchMessage = gridAdapter.launcher.resources.getString(R.string.all_apps_no_search_results, query)
            gridAdapter.marketSearchIntent = AllAppsSearchBarController.createMarketSearchIntent(query)
        }
    }

    /**
     * Clears the search results and the typed search text.
     */
    override fun clearSearch() {
        // Passing null leaves search mode, and the list scrolls to the top only if that changed
        // the items.
        if (appsDataManager.setSearchResults(null)) {
            appsListView.scrollToTop()
        }
        val dataManager = appsDataManager
        // A deferred app update is applied only once the search field has lost focus. getAndSet
        // clears the flag so the update runs once, and short-circuiting leaves the flag set while
        // the field is focused.
        if (!searchController.isSearchFieldFocused() && dataManager.pendingSearchUpdate.getAndSet(false)) {
            dataManager.onAppsUpdated()
        }
        // Empties the type-to-search buffer and puts its cursor back at 0, ready for
        // dispatchKeyEvent.
        searchText.clear()
        searchText.clearSpans()
        Selection.setSelection(searchText, 0)
    }

    // The ad container shows only for an empty query with ads enabled, so any typed text hides it.
    // Nothing happens before loadBottomAd has built the container.
    override fun onSearchTextChanged(query: String) {
        if (adContainer != null) {
            if (TextUtils.isEmpty(query) && isBottomAdEnabled()) {
                adContainer!!.visibility = View.VISIBLE
            } else {
                adContainer!!.visibility = View.GONE
            }
        }
    }

    // These setters forward to the reveal background, which is set in onFinishInflate; calling
    // them earlier throws.
    fun setStatusBarHeight(f: Float) {
        revealBackground!!.setStatusBarHeight(f)
    }

    override fun setRevealDrawableColor(color: Int) {
        revealBackground!!.setBackgroundColor(color)
    }

    // The view's own top offset is added, so the wallpaper offset is measured from the parent's
    // coordinates rather than this view's.
    fun setWallpaperTranslation(translationY: Float) {
        revealBackground!!.setWallpaperTranslation(translationY + top)
    }

    fun setBlurOpacity(blurOpacity: Int) {
        revealBackground!!.setBlurOpacity(blurOpacity)
    }

    override fun setScrollProgress(progress: Float) {
    }

    // Sets the adapter text color and rebinds every row so the new color is applied.
    fun setAppIconTextStyle(textColor: Int, shadowColor: Int) {
        gridAdapter.textColor = textColor
        gridAdapter.notifyDataSetChanged()
    }

    fun getSpringAnimationHandler(): SpringAnimationHandler<AllAppsGridAdapter.GenericViewHolder> {
        return springAnimationHandler
    }

    override fun onDetached() {
    }

    override fun onFocusStateChanged(focused: Boolean) {
    }

    override fun isOverlayEnabled(): Boolean {
        return true
    }

    override fun isScrollEnabled(): Boolean {
        return true
    }

    override fun isDragEnabled(): Boolean {
        return false
    }

    // A touch outside the grid returns to the workspace. On ACTION_DOWN the point is stored if it
    // falls outside clipBounds widened by half an icon on each side, or outside the paddings when
    // clipBounds is empty. The distance check then measures that point against itself, which gives
    // zero, below touch slop, so the workspace is shown on the down event. For example, bounds
    // 40..1040 with a 96 px icon widen to -8..1088, so a down at x 1100 counts as outside.
    private fun handleTouch(ev: MotionEvent): Boolean {
        val grid = launcher.deviceProfile

        val x = ev.x.toInt()
        val y = ev.y.toInt()
        val action = ev.action
        if (action != MotionEvent.ACTION_CANCEL) {
            when (action) {
                MotionEvent.ACTION_DOWN -> if (!clipBounds.isEmpty) {
                    val clipExtends = Rect(clipBounds)
                    clipExtends.inset(-grid.allAppsIconSizePx / 2, 0)
                    if (ev.x < clipExtends.left || ev.x > clipExtends.right) {
                        touchDownPoint[x] = y
                    }
                } else if (ev.x < this.paddingLeft || ev.x > width - this.paddingRight) {
                    // Save the touch down info
                    touchDownPoint[x] = y
                }
                MotionEvent.ACTION_UP -> {
                }
                else -> return false
            }
            // ACTION_UP reaches this check too; actions other than DOWN, UP and CANCEL return
            // false above without resetting the stored point.
            if (touchDownPoint.x >= 0) {
                val ts = ViewConfiguration.get(context).scaledTouchSlop.toFloat()
                val dist = Math.hypot((ev.x - touchDownPoint.x).toDouble(), (ev.y - touchDownPoint.y).toDouble()).toFloat()
                if (dist < ts) {
                    Launcher.getLauncher(context).showWorkspace()
                    return true
                }
            }
        }
        touchDownPoint[-1] = -1
        return false
    }

    companion object {

        /**
         * An errorCode of -1 means there is no error, and the error_code field is then left out of
         * the event.
         */
        private fun logAdEvent(eventName: String, adUnitId: String, errorCode: Int) {
            val event = AnalyticsEvent.create(eventName)
            event.put("ad_source", "app_drawer_bottom")
            event.put("ad_unit_id", adUnitId)
            if (errorCode != -1) {
                event.put("error_code", errorCode)
            }
            Analytics.logEvent(event)
        }
    }
}
