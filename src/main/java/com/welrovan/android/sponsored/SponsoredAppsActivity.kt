/*
 * Shows a list of sponsored apps fetched by a native ad loader, with a shimmer placeholder while
 * loading, pull-to-refresh and a refresh button for retrying. Every load goes through
 * loadSuggestedApps, which hides the no-ads view and starts the request. On success the list is
 * handed to the adapter through the handler; on error the no-ads view is shown only when the list
 * is still empty. Pause, resume and destroy are forwarded to the adapter as actions.
 */
package com.welrovan.android.sponsored

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import browserinternal.AppNextLoader
import browserinternal.AppsAdapter
import browserinternal.DividerDecoration
import browserinternal.Logger
import browserinternal.SponsoredApp
import com.appnext.core.AppnextError
import com.appnext.nativeads.NativeAdRequest
import com.facebook.shimmer.ShimmerFrameLayout
import com.welrovan.android.R
import com.welrovan.android.customui.CustomTextViewRobotoBoldFont

class SponsoredAppsActivity : AppCompatActivity() {

    private lateinit var appsAdapter: AppsAdapter
    private lateinit var appNextAdLoader: AppNextLoader
    /**
     * Created in onCreate on the main thread, so runnables posted to it from loader callbacks run
     * on that thread.
     */
    private lateinit var handler: Handler

    companion object {
    }

    @SuppressLint("CutPasteId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sponsored_apps)
        // The placeholder is animating before the first request starts further down.
        setShimmerVisible(true)

        handler = Handler()

        val window = window
        val layoutParam = window.attributes
        window.statusBarColor = Color.parseColor("#257efb")
        val currentSystemUIFlags = layoutParam.systemUiVisibility
        // Clearing the light-status-bar bit makes the status bar icons draw light against the
        // colored bar set above; all other flags are kept.
        layoutParam.systemUiVisibility = currentSystemUIFlags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        window.attributes = layoutParam

        appsAdapter = AppsAdapter()
        appNextAdLoader = AppNextLoader("home_screen")

        val rvApps = findViewById<RecyclerView>(R.id.rv_apps)
        rvApps.layoutManager = LinearLayoutManager(this);
        rvApps.adapter = appsAdapter

        val swipeToRefresh = findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh)
        swipeToRefresh.setOnRefreshListener {
            loadSuggestedApps()
        }

        val refresh = findViewById<CustomTextViewRobotoBoldFont>(R.id.tvRefresh)
        // Unlike the swipe listener, this path also restarts the shimmer, since no refresh spinner
        // is shown for a button tap.
        refresh.setOnClickListener {
            setShimmerVisible(true)
            loadSuggestedApps()
        }

        loadSuggestedApps()
        val itemDecorator = DividerDecoration(this, 1)
        itemDecorator.setDrawable(ContextCompat.getDrawable(this, R.drawable.horizontal_divider)!!)
        rvApps.addItemDecoration(itemDecorator)
    }

    private fun loadSuggestedApps() {
        val noAdsContainer = findViewById<ConstraintLayout>(R.id.noAdsContainer)
        // Hidden at the start of each load so an earlier error state does not stay on screen over
        // fresh results.
        noAdsContainer.visibility = View.GONE
        Logger.debug("loading suggested apps")
        appNextAdLoader.loadAds(this, NativeAdRequest.CreativeType.ALL, object: AppNextLoader.Listener {

            // View and adapter changes are posted to the handler rather than applied directly, so
            // they run on the thread that created it.
            override fun onAdsLoaded(sponsoredApps: ArrayList<SponsoredApp>) {
                handler.post(object : Runnable {
                    override fun run() {
                        setShimmerVisible(false)
                        val swipeToRefresh = findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh)
                        // Stops the pull-to-refresh spinner whether the load was started by a
                        // swipe, the button or onCreate.
                        swipeToRefresh.isRefreshing = false
                        appsAdapter.setAds(sponsoredApps)
                    }
                })
            }

            override fun onError(error: AppnextError) {
                // An error after a list is already showing is ignored, so earlier ads stay visible
                // and the empty view is not shown over them. In that case the refresh spinner is
                // still stopped.
                if (appsAdapter.itemCount > 0) {
                    findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh).isRefreshing = false
                    return
                }
                // Reached only when the adapter is empty, so the no-ads view replaces the shimmer
                // instead of covering a list.
                findViewById<ConstraintLayout>(R.id.noAdsContainer).visibility = View.VISIBLE
                setShimmerVisible(false)

                val swipeToRefresh = findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh)
                swipeToRefresh.isRefreshing = false

                Logger.warn("error while loading suggested apps: " + error.errorMessage)
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Each lifecycle callback sends the matching action to the adapter after the superclass
        // call.
        appsAdapter.dispatch(AppsAdapter.DestroyAction)
    }

    override fun onPause() {
        super.onPause()
        appsAdapter.dispatch(AppsAdapter.PauseAction)
    }

    override fun onResume() {
        super.onResume()
        appsAdapter.dispatch(AppsAdapter.ResumeAction)
    }

    /**
     * Acts only when the requested state differs from the current one, so repeated calls with the
     * same value do nothing. Hiding both stops the animation and sets the layout to GONE.
     */
    private fun setShimmerVisible(visible: Boolean) {
        if (visible && !findViewById<ShimmerFrameLayout>(R.id.shimmerLayout).isShimmerStarted){
            findViewById<ShimmerFrameLayout>(R.id.shimmerLayout).startShimmer()
        } else if (!visible && findViewById<ShimmerFrameLayout>(R.id.shimmerLayout).isShimmerStarted) {
            findViewById<ShimmerFrameLayout>(R.id.shimmerLayout).stopShimmer()
            findViewById<ShimmerFrameLayout>(R.id.shimmerLayout).visibility = View.GONE
        }
    }

}
