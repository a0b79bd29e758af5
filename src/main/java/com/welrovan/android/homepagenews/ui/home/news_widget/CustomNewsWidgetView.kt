/*
 * A home-screen news card that shows one article at a time from a NewsViewModel scoped to the host
 * activity. Construction inflates the layout, wires the buttons and starts two main-thread loops:
 * one advances to the next article every 10 seconds, the other reloads news every six hours.
 * Attaching to a window creates the availability monitor and the connectivity callback that
 * isNetworkAvailable and loadNews depend on. Detaching tears both down and stops the two loops.
 * The view model's position field is the cursor shared by the timer, the arrow buttons and the
 * article opener.
 */
package com.welrovan.android.homepagenews.ui.home.news_widget

import ad.BalloonSetupListener
import ad.NewsErrorObserver
import ad.NewsListObserver
import viewmodel.NewsViewModel
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.location.Location
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import widgetdata.NewsResult
import com.skydoves.balloon.BalloonAnimation
import bg.OnBalloonClickAdapter
import com.android.launcher3.R
import com.bumptech.glide.Glide
import com.welrovan.android.model.CustomAnalyticsEvent
import com.skydoves.balloon.Balloon
import dj.TimeUtils
import dl.DialogUtils
import ff.LocationTracker
import customtab.SnackbarHelper
import newsbinding.NewsWidgetLayoutBinding2 as NewsWidgetLayoutBinding
import kb.AnalyticsLogger
import preferences.PreferenceStore
import la.UnitConverter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import p2.WidgetSetupListener
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import util.ViewUtils as ScreenUtils
import com.bumptech.glide.request.RequestOptions
import java.util.Locale

class CustomNewsWidgetView constructor(
    context: Context, appCompatActivity: AppCompatActivity,
    widgetSetupListener: WidgetSetupListener,
) : FrameLayout(context),
    View.OnClickListener, NewsCategoryDialog.OnCategoryClickListener {

    /**
     * Both loops post to the main looper, so their runnables and the views they touch run on the
     * UI thread. Separate handlers let each loop be cancelled on its own.
     */
    private val newsChangerHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    private val newsRefresherHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * Scoped to the host activity through ViewModelProvider, so the article list, position and
     * category survive this view being detached and recreated. The lazy value is unsynchronized,
     * and every shown read happens in main-thread code.
     */
    private val viewModel: NewsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this.appCompatActivity).get(NewsViewModel::class.java)
    }

    private val changerIntervalMs = 10_000L        // 10 seconds
    /**
     * 6 × 60 × 60,000 = 21,600,000 ms, which is six hours between forced reloads.
     */
    private val refresherIntervalMs = 6 * 60 * 60_000L

    private val newsChanger: Runnable

    private val newsRefresher: Runnable

    /**
     * Keeps loadNews from adding the three LiveData observers more than once. Each extra call
     * would otherwise add another set, and every update would be handled repeatedly.
     */
    private var observersRegistered = false

    /**
     * While true, both loops keep rescheduling themselves but skip their work.
     */
    private var paused = false
    /**
     * Starts true so the refresher's first run only clears it instead of reloading.
     * onAttachedToWindow reads it to choose a 0 ms or a six-hour first delay.
     */
    private var skipNextRefresh = true

    /**
     * Both are created in onAttachedToWindow and nulled on detach. While networkMonitor is null,
     * isNetworkAvailable returns false, so loadNews shows the error state.
     */
    private var networkMonitor: LocationTracker? = null
    private var connectivityManager: ConnectivityManager? = null

    /**
     * Matches a network with internet capability carried over Wi-Fi or cellular. A request listing
     * several transports accepts any one of them.
     */
    private val networkRequest = NetworkRequest.Builder()
        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        .build()

    var appCompatActivity: AppCompatActivity = appCompatActivity

    var widgetSetupListener: WidgetSetupListener = widgetSetupListener

    private val binding: NewsWidgetLayoutBinding

    private val removeWidgetBalloon: Balloon

    /**
     * Asks NewsWidgetLoader for the device location. Success fetches news with the coordinates,
     * and failure fetches with two nulls, so news can still load without a location.
     */
    private fun getGPSBasedWeather() {
        val locationLoader =
            NewsWidgetLoader(appCompatActivity, object : NewsWidgetLoader.LocationCallback {
                override fun onLocation(location: Location) {
                    // Location found
                    viewModel.fetchNewsByLocation(
                        location.latitude,
                        location.longitude
                    )
                }

                override fun onLocationFailed() {
                    // No location: fetch without coordinates
                    viewModel.fetchNewsByLocation(null, null)
                }
            })

        locationLoader.load()
    }

    /**
     * ConnectivityManager delivers these callbacks off the main thread, so the reload is moved to
     * Dispatchers.Main before loadNews touches views. Loading is skipped if the monitor does not
     * yet report a connection.
     */
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            if (isNetworkAvailable()) {
                GlobalScope.launch(Dispatchers.Main) {
                    loadNews()
                }
            }
        }
    }

    init {

        val layoutInflater = LayoutInflater.from(context)
        // Inflated with no parent and then added with addView, so the binding root becomes this
        // FrameLayout's child.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.news_widget_layout, null, false)
        addView(binding.root)
        binding.nextButton.setOnClickListener(this)
        binding.previousButton.setOnClickListener(this)
        binding.refreshButton.setOnClickListener(this)
        binding.menuButton.setOnClickListener(this)
        // The error layout has its own refresh button, separate from binding.refreshButton. It
        // reloads and logs a distinct event name.
        binding.errorLayout.refreshButton.setOnClickListener {
            loadNews()
            trackEvent("homescreen_widget_refresh_newsError_click")
        }
        // A long press shows the remove-widget balloon above this view. The isShowing check
        // prevents a second show while it is open, and returning true consumes the long press.
        binding.root.setOnLongClickListener {
            if (!removeWidgetBalloon.isShowing) removeWidgetBalloon.showAlignTop(this)
            true
        }

        // Opens the current article through the companion's openNewsArticle, which does nothing
        // when offline or when no article is selected.
        binding.newsContent.setOnClickListener {
            openNewsArticle(this)
        }
        binding.retryButton.setOnClickListener {
            loadNews()
            trackEvent("homescreen_widget_retry_newsDatafail_click")
        }
        binding.ctaButton.setOnClickListener {
            trackNoInternetShown("cta_click")
        }

        // Auto-change news every 10 seconds
        newsChanger = object : Runnable {
            override fun run() {
                if (!paused) {
                    val currentNews = viewModel.currentNews()
                    if (currentNews != null && isNetworkAvailable()) {
                        showNextNews()
                    }
                }

                // Rescheduling happens even while paused, so the loop runs until its callbacks are
                // removed. showNextNews stops at the last article, so after the end each tick
                // redraws the same item.
                newsChangerHandler.postDelayed(this, changerIntervalMs)
            }
        }
        // Posted immediately at construction. onAttachedToWindow cancels this post and reposts
        // with a 10 s delay, so the first automatic advance normally comes 10 s after attach.
        newsChangerHandler.post(newsChanger)

        newsRefresher = object : Runnable {
            override fun run() {
                // forced API refresh every 6 hrs
                if (!paused) {

                    if (!skipNextRefresh) {
                        loadNews()
                    } else {
                        // skip once (first run only)
                        skipNextRefresh = false
                    }
                }
                newsRefresherHandler.postDelayed(this, refresherIntervalMs)
            }
        }
        // The first run normally only clears skipNextRefresh. Real loads come from
        // networkCallback, the retry and refresh buttons, or later runs of this loop every six
        // hours.
        newsRefresherHandler.post(newsRefresher)


        // The balloon is 150 dp wide, with 12 dp side padding, 18 dp vertical padding, a 10 dp
        // bottom margin and 4 dp corners. All values are converted to pixels against the
        // activity's base context.
        val balloonBuilder = Balloon.Builder(appCompatActivity.baseContext)
        val balloonContext = appCompatActivity.baseContext
        balloonBuilder.cornerRadius = UnitConverter.dpToPxFloat(balloonContext, 4.0f)
        balloonBuilder.arrowVisible = false
        balloonBuilder.paddingLeft = UnitConverter.dpToPxInt(12, balloonContext)
        balloonBuilder.width = UnitConverter.dpToPxInt(150, balloonContext)
        balloonBuilder.marginBottom = UnitConverter.dpToPxInt(10, balloonContext)
        balloonBuilder.paddingRight = UnitConverter.dpToPxInt(12, balloonContext)
        balloonBuilder.paddingTop = UnitConverter.dpToPxInt(18, balloonContext)
        balloonBuilder.paddingBottom = UnitConverter.dpToPxInt(18, balloonContext)
        balloonBuilder.textGravity = Gravity.CENTER
        balloonBuilder.textSize = 12f
        balloonBuilder.text = context.getString(R.string.remove_widget)
        balloonBuilder.textColor = ContextCompat.getColor(balloonContext, R.color.white)
        balloonBuilder.textTypefaceObject = Typeface.DEFAULT_BOLD
        // mutate() gives this balloon its own drawable state, so changes to it do not spread to
        // other users of the same resource drawable.
        balloonBuilder.backgroundDrawable = AppCompatResources.getDrawable(
            balloonContext,
            R.drawable.remove_news_widget_bg
        )?.mutate()
        val animation = BalloonAnimation.OVERSHOOT
        balloonBuilder.balloonAnimation = animation
        if (animation == BalloonAnimation.CIRCULAR) {
            balloonBuilder.isFocusable = false
        }
        balloonBuilder.lifecycleOwner = balloonBuilder.lifecycleOwner
        // Balloon clicks are routed to BalloonSetupListener, which receives both this view and the
        // builder.
        balloonBuilder.onBalloonClickListener = OnBalloonClickAdapter(
            BalloonSetupListener(
                this,
                balloonBuilder
            )
        )
        removeWidgetBalloon = Balloon(balloonContext, balloonBuilder)


    }


    /**
     * When offline, it shows the error state without fetching. When online, it registers the
     * observers on the activity lifecycle and then fetches through getGPSBasedWeather.
     */
    internal fun loadNews() {
        if (isNetworkAvailable()) {
            // Observers are registered once, bound to the activity lifecycle.
            if (!observersRegistered) {
                observersRegistered = true
                viewModel.categoryLiveData.observe(appCompatActivity, Observer(CategoryObserver(this)))
                viewModel.newsLiveData.observe(appCompatActivity, Observer(NewsListObserver(this)))
                viewModel.errorLiveData.observe(appCompatActivity, Observer(NewsErrorObserver(this)))
            }
            getGPSBasedWeather()
        } else {
            showError()
        }
    }

    fun isNetworkAvailable(): Boolean {
        // Returns true only while networkMonitor exists and reports available. A null monitor,
        // before attach or after detach, counts as offline.
        return networkMonitor?.isAvailable() == true
    }

    internal fun showNextNews() {
        val current = viewModel.currentNews()
        if (current != null) {
            // Advances by one but clamps at the last index. With 5 articles, position 4 stays 4
            // and showNews redraws the same item. With no current article, nothing happens.
            if (viewModel.position < viewModel.newsList.size - 1) {
                viewModel.position++
            }
            showNews()
        }
    }

    /**
     * Switches the card to content mode before checking for data. If currentNews is null, the
     * content and controls become visible but keep whatever was last bound.
     */
    internal fun showNews() {
        val binding = this.binding

        if (binding.errorLayout.root.isVisible)
            binding.errorLayout.root.setVisibility(View.GONE)

        if (binding.loadingView.isVisible)
            binding.loadingView.visibility = View.GONE

        binding.newsContent.visibility = View.VISIBLE

        binding.newsControls.visibility = View.VISIBLE

        val newsData = viewModel.currentNews() ?: return
        binding.newsImage.let {
            // Loads a 58 dp square image, center-cropped with 8 dp rounded corners, and shows the
            // small placeholder until it arrives.
            Glide.with(it).load(newsData.imageUrl).placeholder(R.drawable.placeholder_small)
                .apply(
                    RequestOptions().transform(CenterCrop(), RoundedCorners(ScreenUtils.dpToPx(8)))
                        .override(ScreenUtils.dpToPx(58), ScreenUtils.dpToPx(58))
                )
                .into(it)
        }

        binding.newsTitle.text = newsData.title
        binding.newsTime.text = TimeUtils.formatPostedTime(newsData.timestampPosted)

        // The label is the text before the first dot, uppercased, with "   -" appended, so
        // "example.com" becomes "EXAMPLE   -". When referenceUrl is null or empty, the previous
        // label stays.
        if (!newsData.referenceUrl.isNullOrEmpty()) {
            binding.newsSource.text =
                "${newsData.referenceUrl?.split(".")?.get(0)?.uppercase(Locale.ROOT)}${"   -"}"
        }
    }


    /**
     * First logs why the error is shown: "api_fail" when online and "no_internet" when not.
     * Content and controls become INVISIBLE rather than GONE, so the card keeps its size while the
     * error layout shows.
     */
    internal fun showError() {
        trackNoInternetShown(
            if (isNetworkAvailable())
                "api_fail"
            else
                "no_internet"
        )
        val binding = this.binding
        binding.newsContent.visibility = View.INVISIBLE
        binding.newsControls.visibility = View.INVISIBLE
        binding.loadingView.visibility = View.GONE
        binding.errorLayout.root.visibility = View.VISIBLE

    }

    /**
     * The monitor is created before requesting the network, so the isNetworkAvailable check in
     * onAvailable has something to read. Both loops are cancelled and reposted, so repeated attach
     * and detach cycles never stack duplicate runnables.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        networkMonitor = LocationTracker(context)
        connectivityManager =
            appCompatActivity.getSystemService(ConnectivityManager::class.java) as ConnectivityManager
        connectivityManager?.requestNetwork(networkRequest, networkCallback)
        newsChangerHandler.removeCallbacks(newsChanger)
        newsChangerHandler.postDelayed(newsChanger, changerIntervalMs)
        newsRefresherHandler.removeCallbacks(newsRefresher)
        // The refresher fires at once only while skipNextRefresh is still true. That run just
        // clears the flag and schedules the next one six hours later.
        newsRefresherHandler.postDelayed(newsRefresher, if (skipNextRefresh) 0L else refresherIntervalMs)
    }

    /**
     * These ids must match the ids of the four buttons given this listener in init. Any other id
     * does nothing.
     */
    override fun onClick(v: View) {
        val id = v.id
        when(id) {
            R.id.refresh -> {
                loadNews()
                trackEvent("homescreen_widget_refresh_click")
            }

            R.id.next -> {
                showNextNews()
                trackEvent("homescreen_widget_next_button_click")
            }

            R.id.previous -> {
                val current = viewModel.currentNews()
                if (current != null) {
                    // Mirrors showNextNews with a floor of 0: at the first article, position stays
                    // 0 and the same item is redrawn.
                    if (viewModel.position > 0) {
                        viewModel.position--
                    }
                    showNews()
                }
                trackEvent("homescreen_widget_prev_button_click")
            }

            R.id.threedot -> {
                // Before any category has been chosen, the dialog marks NewsResult.Default() as
                // selected.
                val selectedCategory = viewModel.categoryLiveData.value ?: NewsResult.Default()
                val bottomSheetDialog = NewsCategoryDialog()
                bottomSheetDialog.listener = this
                bottomSheetDialog.selectedCategory = selectedCategory
                // Shown through DialogUtils under the fragment tag "d". The choice comes back
                // through onCategorySelected.
                DialogUtils.showDialog(bottomSheetDialog, appCompatActivity.supportFragmentManager, "d")
            }
        }
    }

    /**
     * Unregistering here pairs with requestNetwork in onAttachedToWindow; the two handler loops
     * are stopped here and started again on attach.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        networkMonitor?.stop()
        connectivityManager?.unregisterNetworkCallback(networkCallback)
        newsChangerHandler.removeCallbacks(newsChanger)
        newsRefresherHandler.removeCallbacks(newsRefresher)
        // Nulling these makes isNetworkAvailable report false until the next attach creates fresh
        // instances.
        connectivityManager = null
        networkMonitor = null
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
    }

    /**
     * postValue hands the category to the main thread, so categoryLiveData observers see it
     * afterwards rather than during this call. The category string is also written under
     * "widget_last_news_category".
     */
    override fun onCategorySelected(category: NewsResult) {
        AnalyticsLogger.logEvent(
            CustomAnalyticsEvent.Event.newEvent("homescreen_widget_topic_click")
                .addProperty("strvalue", category.category)
        )

        viewModel.categoryLiveData.postValue(category)
        PreferenceStore.edit().putString("widget_last_news_category", category.category)

    }


    companion object {

        /**
         * Lives in the companion, so the widget is passed in explicitly. It returns silently if
         * offline or if there is no current article; otherwise it logs the click with click_pos
         * set to the view model's position.
         */
        private fun openNewsArticle(widget: CustomNewsWidgetView) {

            if (!widget.isNetworkAvailable())
                return

            val news = widget.viewModel.currentNews() ?: return

            AnalyticsLogger.logEvent(
                CustomAnalyticsEvent.Event.newEvent("news_article_click")
                    .addProperty("url", news.targetUrl)
                    .addProperty("title", news.title)
                    .addProperty("category", news.category)
                    .addProperty("tag", news.tag)
                    .addProperty("eventsrc", "homescreen_widget")
                    .addProperty("click_pos", widget.viewModel.position)
            )

            // TextUtils.isEmpty also treats null as empty, so a null or empty targetUrl leads to
            // the invalid_url toast.
            if (!TextUtils.isEmpty(news.targetUrl))
                news.targetUrl?.let { url ->
                    val context = widget.context
                    // SnackbarHelper is tried first, and any exception falls back to a plain
                    // ACTION_VIEW intent. If no activity can handle the URL, a toast is shown
                    // instead.
                    try {
                        SnackbarHelper(context).openUrl(url, R.color.search_custom_chrome_tab)
                    } catch (e: Exception) {
                        try {
                            val intent = Intent(Intent.ACTION_VIEW, url.toUri())
                            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started
                            // from a context that is not an Activity.
                            if (context !is Activity) {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            }
                            intent.sourceBounds = null
                            context.startActivity(intent)
                        } catch (e2: ActivityNotFoundException) {
                            Toast.makeText(context, "No Browser found", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            else
                Toast.makeText(
                    widget.context,
                    widget.context.getString(R.string.invalid_url),
                    Toast.LENGTH_SHORT
                ).show()
        }

        /**
         * Logs an event with only its name, used for the button clicks.
         */
        private fun trackEvent(eventName: String) {
            AnalyticsLogger.logEvent(CustomAnalyticsEvent.Event.newEvent(eventName))
        }

        /**
         * Every error-screen event shares one name, and the reason is carried in the strvalue
         * property.
         */
        private fun trackNoInternetShown(value: String) {
            AnalyticsLogger.logEvent(
                CustomAnalyticsEvent.Event.newEvent("homescreen_widget_noInternetScreen_shown")
                    .addProperty("strvalue", value)
            )
        }

    }
}
