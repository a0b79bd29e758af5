/*
 * Shows a web page full screen in a WebView, with a bottom sheet of related articles and a banner
 * ad that is built the first time that sheet is expanded. onCreate sets the layout, injects
 * dependencies and then runs init, which attaches the WebView clients, reads the intent extras,
 * starts the page load and may schedule an in-app review screen. After that it fills the
 * related-articles list from DataHolder and wires the share button, close button and bottom-sheet
 * callbacks. Tapping a related article records interest through the view model and loads that
 * article's URL in the same WebView. Every close path goes through finishMe, which sets a result
 * code only for launches made with startMeForResult.
 */
package com.welrovan.android.homepagenews.ui

import android.app.Activity
import android.app.ActivityOptions
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import com.google.android.gms.ads.doubleclick.PublisherAdView
import com.welrovan.android.model.CustomAnalyticsEvent
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.welrovan.android.ads.AdHelper
import com.welrovan.android.analytics.CustomAnalyticsSdk
import com.welrovan.android.homepagenews.R
import com.welrovan.android.homepagenews.di.DaggerViewModelFactory
import com.welrovan.android.homepagenews.di.Injector
import com.welrovan.android.homepagenews.di.component.DaggerFullScreenWebActivityComponent
import com.welrovan.android.homepagenews.model.NewsFeed
import com.welrovan.android.homepagenews.ui.home.related_articles.RelatedArticlesAdapter
import com.welrovan.android.homepagenews.utils.CurrentTimeZone
import com.welrovan.android.homepagenews.utils.DataHolder
import com.welrovan.android.homepagenews.utils.Executors
import com.welrovan.android.homepagenews.utils.dpToPx
import com.welrovan.android.util.SharedPreferenceUtils
import kotlinx.android.synthetic.main.activity_web_full_screen.*
import org.joda.time.DateTime
import org.joda.time.Days
import javax.inject.Inject

/**
 * Acts as the related-articles adapter's click listener, so taps on list rows arrive in
 * onRelatedItemClick.
 */
class FullScreenWebActivity : AppCompatActivity(), RelatedArticlesAdapter.OnClickListener {

    @Inject
    lateinit var viewModelFactory: DaggerViewModelFactory

    @Inject
    lateinit var relatedArticlesAdapter: RelatedArticlesAdapter

    /**
     * Created in inject() and scoped to this activity; only onRelatedItemClick uses it.
     */
    private lateinit var fullScreenWebViewModel: FullScreenWebViewModel

    /**
     * Filled from the intent by initIntentData and replaced by onRelatedItemClick; the share
     * button sends its current value as text.
     */
    private var url: String? = null
    /**
     * Set from the WebView's page title only when that title is non-empty, and sent as the share
     * subject, so it stays null until a page reports a title.
     */
    private var title: String? = null
    private var relatedArticles: List<NewsFeed>? = null
    /**
     * Read with !!, so every launch must carry UNIQUE_ID or onCreate throws a
     * NullPointerException.
     */
    private lateinit var uniqueId: String

    private var isStartActivityForResult: Boolean = false
    /**
     * Assigned in onCreate after init(); expandCollapseSheet and onRelatedItemClick must not run
     * before that.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<RelativeLayout>
    /**
     * Built at most once, because initAdView returns early once this lateinit has been assigned.
     */
    private lateinit var publisherAdView: PublisherAdView

    companion object {
        const val URL = "url"
        const val UNIQUE_ID = "unique_id"
        const val IS_START_FOR_RESULT = "is_start_for_result"
        const val REQUEST_CODE: String = "request_code"

        const val TAG = "##FullScreenWebActivity"
        private const val RELATED_ARTICLES_OPEN = "related_articles_open"

        /**
         * Launches without expecting a result: IS_START_FOR_RESULT is false, so finishMe sets no
         * result code.
         */
        fun startMe(
            activity: Activity,
            uniqueId: String?,
            url: String?
        ) {
            val intent = Intent(activity, FullScreenWebActivity::class.java)
            intent.putExtra(UNIQUE_ID, uniqueId)
            intent.putExtra(URL, url)
            intent.putExtra(IS_START_FOR_RESULT, false)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.actiivty_enter, R.anim.activity_exit)
        }

        /**
         * The request code is also stored as an extra so that finishMe can read it back and choose
         * the result code.
         */
        fun startMeForResult(
            activity: Activity,
            uniqueId: String?,
            url: String?,
            requestCode: Int
        ) {
            val intent = Intent(activity, FullScreenWebActivity::class.java)
            intent.putExtra(UNIQUE_ID, uniqueId)
            intent.putExtra(URL, url)
            intent.putExtra(IS_START_FOR_RESULT, true)
            intent.putExtra(REQUEST_CODE, requestCode)
            activity.startActivityForResult(intent, requestCode)
            activity.overridePendingTransition(R.anim.actiivty_enter, R.anim.activity_exit)
        }
    }

    /**
     * Any state other than expanded, such as collapsed or settling, goes to expanded; only an
     * expanded sheet collapses.
     */
    private fun expandCollapseSheet() {
        if (bottomSheetBehavior.state != BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        } else {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    /**
     * For a for-result launch, request code 102 returns result 102; any other code, for example 5
     * or a missing extra read as 0, returns 103.
     */
    private fun finishMe() {
        if (isStartActivityForResult) {
            setResult(
                if (intent.getIntExtra(
                        REQUEST_CODE,
                        0
                    ) == 102
                ) 102
                else 103
            )
        }
        finish()
        overridePendingTransition(R.anim.activity_left_to_right, R.anim.activity_right_to_left)
    }

    /**
     * initWebView must come first so that the clients are attached before loading, and
     * initIntentData must run before loadUrl because the url field is null until then.
     */
    private fun init() {
        initWebView()
        initIntentData()
        loadUrl(url)

        if (showInAppDialog()) {
            // The review intent is posted 100 ms later on the main looper; if no activity handles
            // the action, the exception is caught and nothing is shown.
            Handler().postDelayed({
                val intent = Intent("android.intent.action.ACTION_IN_APP_REVIEW")
                intent.putExtra("eventsrc", "D7_news_article")
                try {
                    startActivity(
                        intent,
                        ActivityOptions.makeSceneTransitionAnimation(this).toBundle()
                    )
                } catch (e: ActivityNotFoundException) {
                    // No review screen is installed to answer the action.
                }
            }, 100)
        }

    }

    /**
     * Returns when the remote-config ad unit id is empty or the view already exists, so repeated
     * sheet expansions build one view and start one load.
     */
    private fun initAdView() {
        val adUnitId = FirebaseRemoteConfig.getInstance().getString("related_articles_bottom_ad_unit_id")
        if(TextUtils.isEmpty(adUnitId)) return
        if (::publisherAdView.isInitialized) return
        publisherAdView = PublisherAdView(this)
        publisherAdView.setAdSizes(AdSize.BANNER)
        publisherAdView.adUnitId = adUnitId

        publisherAdView.adListener = object : AdListener() {
            override fun onAdOpened() {
                super.onAdOpened()
                pushAdEvent("dfp_ad_opened",adUnitId,-1)
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                // Only a load that finds the container hidden attaches the view; later loads skip
                // this step. The view is detached from any old parent first, because addView
                // throws if a view already has a parent.
                if(findViewById<FrameLayout>(R.id.ad_container).visibility!=View.VISIBLE){
                    findViewById<FrameLayout>(R.id.ad_container).visibility = View.VISIBLE
                    if (publisherAdView.parent != null) {
                        (publisherAdView.parent as ViewGroup).removeView(publisherAdView)
                    }
                    // Gives the list 55 dp of bottom padding while the banner container is
                    // visible.
                    findViewById<RecyclerView>(R.id.rvRelatedArticles).setPadding(0,0,0, dpToPx(55))
                    findViewById<FrameLayout>(R.id.ad_container).removeAllViews()
                    findViewById<FrameLayout>(R.id.ad_container).addView(publisherAdView)
                }
                // The impression event is pushed on every load, not just the first, and it also
                // carries the remote-config apid.
                pushAdEvent("dfp_ad_loaded",adUnitId,-1)
                val customAnalyticsEvent = CustomAnalyticsEvent.Event.newEvent("Display_Ad_Impression")
                customAnalyticsEvent.mEvent.addProperty("ad_source","news_sidebar_related_articles")
                customAnalyticsEvent.mEvent.addProperty("ad_unit_id", adUnitId)
                val apId = FirebaseRemoteConfig.getInstance().getString("dfp_apid")
                customAnalyticsEvent.mEvent.addProperty("apid", apId)
                CustomAnalyticsSdk.push(customAnalyticsEvent)
            }

            // The real error code goes to pushAdEvent; the other callbacks pass -1, which
            // pushAdEvent leaves out of the event.
            override fun onAdFailedToLoad(errorCode: Int) {
                super.onAdFailedToLoad(errorCode)
                pushAdEvent("dfp_ad_failed",adUnitId,errorCode)
            }

            override fun onAdClicked() {
                super.onAdClicked()
                pushAdEvent("dfp_ad_clicked",adUnitId,-1)
            }

        }

        Handler().post {
            publisherAdView.loadAd(PublisherAdRequest.Builder().build())
        }
    }

    /**
     * The URL and the for-result flag may be missing (null and false); the unique id may not.
     */
    private fun initIntentData() {
        url = intent.getStringExtra(URL)
        isStartActivityForResult = intent.getBooleanExtra(IS_START_FOR_RESULT, false)
        uniqueId = intent.getStringExtra(UNIQUE_ID)!!
    }

    private fun initWebView() {
        // Moves the progress bar with each progress update and keeps the last non-empty title, so
        // a page with no title does not blank the header.
        custom_web_view_full_screen.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                progress_bar.progress = newProgress
                if (!view.title.isNullOrEmpty()) {
                    title = view.title
                    tv_title.text = view.title
                }
                tv_subtitle.text = view.url
            }
        }
        // Shows the progress bar when a page starts, hides it when the page finishes, and copies
        // the final title and URL into the header.
        custom_web_view_full_screen.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                tv_title.text = view.title
                tv_subtitle.text = view.url
                progress_bar.visibility = View.GONE
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                progress_bar.visibility = View.VISIBLE
                super.onPageStarted(view, url, favicon)
                tv_subtitle.text = view.url
            }

            // Returning false lets the WebView load every navigation itself instead of passing
            // links to other apps; the String overload covers older API levels that call only that
            // one.
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                return false
            }

            override fun shouldOverrideUrlLoading(
                view: WebView,
                url: String
            ): Boolean {
                return false
            }
        }

        // Enabled on the WebView's settings after the clients are attached, so JavaScript can run
        // in every page it loads.
        custom_web_view_full_screen.settings.javaScriptEnabled = true
    }

    /**
     * The component needs the news component from Injector, and the view model comes from the
     * injected factory, so injection must finish before ViewModelProvider is used.
     */
    private fun inject() {
        DaggerFullScreenWebActivityComponent.builder()
            .newsAppComponent(Injector.getNewsComponent(this))
            .build()
            .inject(this)
        fullScreenWebViewModel = ViewModelProvider(
            this, viewModelFactory
        ).get(FullScreenWebViewModel::class.java)
    }

    /**
     * A null URL skips loading but still sets the header to the loading text; the WebView
     * callbacks replace that text once a page reports progress.
     */
    private fun loadUrl(url: String?) {
        url?.let {
            custom_web_view_full_screen.loadUrl(it)
        }
        tv_title.text = getString(R.string.loading)
    }

    /**
     * Runs on the shared executor so that building and pushing the event happens off the caller's
     * thread; an errorCode of -1 means "no error".
     */
    private fun pushAdEvent(eventName: String, adUnitId: String, errorCode:Int) {
        Executors.get().submit(Runnable {
            val customAnalyticsEvent = CustomAnalyticsEvent.Event.newEvent(eventName)
            customAnalyticsEvent.mEvent.addProperty("ad_source","news_sidebar_related_articles")
            customAnalyticsEvent.mEvent.addProperty("ad_unit_id", adUnitId)
            if (errorCode!=-1) {
                customAnalyticsEvent.mEvent.addProperty("error_code", errorCode)
            }
            CustomAnalyticsSdk.push(customAnalyticsEvent)
        })
    }

    /**
     * Example: a frequency of 7, an install 8 days ago, no review recorded yet and the enable flag
     * true gives 8 >= 7, so the result is true. A stored install time of 0 means the Unix epoch,
     * so the day count is very large. A missing remote-config long reads as 0, so any day count
     * passes.
     */
    private fun showInAppDialog(): Boolean {

        val inAppReviewDialogFrequencyDays =
            FirebaseRemoteConfig.getInstance().getLong("in_app_review_dialog_frequency_days")
        val appInstallMillis =
            SharedPreferenceUtils.getInstance(this).getAppInstallMillis(0L)
        val appInstallDateTime = DateTime(appInstallMillis)
        val currentDateTime =
            DateTime(CurrentTimeZone.getTime())
        val differceDay =
            Days.daysBetween(appInstallDateTime, currentDateTime).days.toLong()

        return differceDay >= inAppReviewDialogFrequencyDays &&
                !SharedPreferenceUtils.getInstance(this).isInAppAlreadyRecorded &&
                FirebaseRemoteConfig.getInstance()
                    .getBoolean("sidebar_enable_in_app_review")

    }

    /**
     * The back button steps back through the WebView history first and closes the activity only
     * when there is no earlier page.
     */
    override fun onBackPressed() {
        if (custom_web_view_full_screen.canGoBack())
            custom_web_view_full_screen.goBack()
        else finishMe()
    }

    /**
     * inject() must precede init() so the view model exists before any click, and init() must
     * precede the url check because it fills url.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.activity_web_full_screen)
        setStatusBarColor(resources.getColor(R.color.status_bar_color))
        inject()
        init()
        // The related list is set up only when a URL was given; otherwise the sheet keeps its
        // layout visibility.
        if (url!=null) {
            relatedArticles = DataHolder.getNewsFeeds("related_articles")

            if(relatedArticles!=null && !relatedArticles.isNullOrEmpty()) {
                rlRelatedArticles.visibility = View.VISIBLE
                relatedArticlesShadow.visibility = View.VISIBLE

                rvRelatedArticles.layoutManager = LinearLayoutManager(this);
                rvRelatedArticles.adapter = relatedArticlesAdapter
                // The adapter takes an ArrayList, so the list read from DataHolder is cast to one.
                relatedArticlesAdapter.setRelatedArticles(relatedArticles!! as ArrayList<NewsFeed>)
                relatedArticlesAdapter.setOnClickListener(this)
            } else {
                rlRelatedArticles.visibility = View.GONE
                relatedArticlesShadow.visibility = View.GONE
            }
        }

        iv_cross.setOnClickListener { finishMe() }
        // Shares the current url as plain text, with the last seen page title as the subject,
        // which may be null.
        iv_share.setOnClickListener {
            val sendIntent: Intent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_SUBJECT, title)
                putExtra(Intent.EXTRA_TEXT, url)
                type = "text/plain"
            }

            startActivity(sendIntent)
        }

        // Created from rlRelatedArticles even when that view is GONE, so the sheet behavior always
        // exists for the click handlers.
        bottomSheetBehavior = BottomSheetBehavior.from(rlRelatedArticles)
        bottomSheetBehavior.addBottomSheetCallback(object:BottomSheetBehavior.BottomSheetCallback(){
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                System.out.print(newState)
                // The arrow points down when the sheet is expanded and up when it is collapsed;
                // each expansion also logs an open event.
                when(newState) {
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        iv_arrow.rotation = 0f
                    }
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        iv_arrow.rotation = 180f
                        CustomAnalyticsSdk.push(CustomAnalyticsEvent.Event.newEvent(RELATED_ARTICLES_OPEN))

                        // The ad view is created the first time the sheet reaches the expanded
                        // state, subject to AdHelper and the remote enable flag.
                        val relatedArticlesAdUnitId = FirebaseRemoteConfig.getInstance().getString("related_articles_bottom_ad_unit_id")
                        if(AdHelper.shouldShowAd(relatedArticlesAdUnitId, FirebaseRemoteConfig.getInstance().getBoolean("enable_homepagenews_related_articles_ad"))) {
                            initAdView()
                        }
                    }
                    // A hidden sheet is forced back to collapsed, so swiping cannot dismiss the
                    // related articles.
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {

            }
        }
    )

        rlRelatedArticles.setOnClickListener {
            expandCollapseSheet()
        }
    }

    /**
     * Loads the new intent's URL in the existing WebView without changing the url field or the
     * unique id.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val url = intent.getStringExtra(URL)
        loadUrl(url)
    }

    /**
     * Clearing the translucent flag and adding the system-bar-backgrounds flag are both needed for
     * setStatusBarColor to take effect.
     */
    fun setStatusBarColor(color: Int) {
        val window: Window =
            window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.setStatusBarColor(color)
    }

    /**
     * Items without a targetUrl are ignored. Otherwise the interest is recorded with this launch's
     * unique id, url is updated so that sharing uses the new page, and the sheet is collapsed so
     * the page is visible.
     */
    override fun onRelatedItemClick(newsFeed: NewsFeed) {
        newsFeed.targetUrl?.let {
            fullScreenWebViewModel.postUserInterest(it, uniqueId)
            url = it
            loadUrl(newsFeed.targetUrl)
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }
}
