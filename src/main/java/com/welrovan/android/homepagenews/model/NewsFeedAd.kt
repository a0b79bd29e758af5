/*
 * Wraps one PublisherAdView banner as an item in the home feed. The constructor builds the ad view
 * and its listener once. loadAd then records the row view the ad should fill and posts the ad
 * request to the looper. The load callbacks reshape that row: a failure collapses it, and a
 * success attaches the banner to it. Every callback records an analytics event on a background
 * executor. isNewRequest gates the impression events, so only the first successful load after it
 * is set reports one.
 */
package com.welrovan.android.homepagenews.model

import android.content.Context
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import com.google.android.gms.ads.doubleclick.PublisherAdView
import com.welrovan.android.model.CustomAnalyticsEvent
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.welrovan.android.ads.AdHelper
import com.welrovan.android.analytics.CustomAnalyticsSdk
import com.welrovan.android.homepagenews.R
import com.welrovan.android.homepagenews.helper.OnAdClickListener
import com.welrovan.android.homepagenews.utils.Executors

class NewsFeedAd(
        val context: Context,
        val adSource: String,
        val adSize: AdSize,
        val adUnitId: String,
        var isNewRequest: Boolean = true,
        val listener: OnAdClickListener? = null) : HomeFeed {
    private val TAG = "##NewsFeedAd##"
    /**
     * Set by loadAd. The listener always reshapes whichever row most recently called loadAd, so a
     * recycled row takes the ad over.
     */
    private var itemView: View? = null
    /**
     * Created once for each NewsFeedAd and reused across loads, so the same banner can move
     * between rows.
     */
    private var publisherAdView: PublisherAdView? = null

    init {
        publisherAdView = PublisherAdView(context)
        publisherAdView?.setAdSizes(adSize)
        publisherAdView?.adUnitId = adUnitId
        publisherAdView?.setAdListener(object : AdListener() {
            override fun onAdFailedToLoad(errorCode: Int) {
                super.onAdFailedToLoad(errorCode)
                // Collapse the slot so a failed ad leaves no gap in the list
                itemView?.visibility = View.INVISIBLE
                val layoutParams: ViewGroup.LayoutParams?
                layoutParams = itemView?.layoutParams
                layoutParams?.width = 0
                layoutParams?.height = 0
                itemView?.layoutParams = layoutParams
                // Passing errorCode makes pushAdEvent add the error_code property for this event
                // only.
                pushAdEvent("dfp_ad_failed", adSource, adUnitId, errorCode)
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                // The ad view is attached only when the slot is not already showing it, so later
                // refreshes keep the view in place.
                if (itemView?.visibility != View.VISIBLE || publisherAdView?.parent != itemView?.findViewById<FrameLayout>(R.id.ad_container)) {
                    itemView?.visibility = View.VISIBLE
                        val layoutParams = itemView?.layoutParams as RecyclerView.LayoutParams
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                    itemView?.layoutParams = layoutParams
                    // A view can have only one parent, so the banner is detached from its previous
                    // row first. Without this, addView would throw IllegalStateException.
                    if (publisherAdView?.parent != null) (publisherAdView?.parent as ViewGroup).removeView(publisherAdView)
                    // Clears anything else the recycled container still holds, so the slot shows
                    // this banner alone.
                    itemView?.findViewById<FrameLayout>(R.id.ad_container)?.removeAllViews()
                    itemView?.findViewById<FrameLayout>(R.id.ad_container)?.addView(publisherAdView)
                }
                // Later loads that reach onAdLoaded while this flag is false log no events. A
                // caller must set the flag back to true to count another impression.
                if (isNewRequest) {
                    isNewRequest = false
                    pushAdEvent("dfp_ad_loaded", adSource, adUnitId)
                    val event = CustomAnalyticsEvent.Event.newEvent("Display_Ad_Impression")
                    event.mEvent.addProperty("ad_source", adSource)
                    event.mEvent.addProperty("ad_unit_id", adUnitId)
                    // The apid value is read from remote config at the moment the event fires, not
                    // when the ad is created.
                    event.mEvent.addProperty("apid", FirebaseRemoteConfig.getInstance().getString("dfp_apid"))
                    CustomAnalyticsSdk.push(event)
                }
            }

            override fun onAdClicked() {
                super.onAdClicked()
                pushAdEvent("dfp_ad_clicked", adSource, adUnitId)
            }

            override fun onAdOpened() {
                super.onAdOpened()
                pushAdEvent("dfp_ad_opened", adSource, adUnitId)
                // The click listener is told only when the ad opens. onAdClicked records an event
                // and does nothing more.
                listener?.onAdClick()
            }
        })
    }

    /**
     * Handler() binds to the calling thread's looper. Posting through it defers the request to a
     * later message, after the current bind finishes.
     */
    fun loadAd(itemView: View) {
        this.itemView = itemView
        Handler().post {
            publisherAdView?.let { AdHelper.loadBannerAd(itemView.context, it, PublisherAdRequest.Builder().build()) }
        }
    }

    /**
     * A value of -1 marks that there is no error code. The event is built and pushed on the shared
     * executor, not on the callback thread.
     */
    private fun pushAdEvent(name: String, adSource: String, adId: String, errorCode: Int = -1) {
        Executors.get().submit {
            val event = CustomAnalyticsEvent.Event.newEvent(name)
            event.mEvent.addProperty("ad_source", adSource)
            event.mEvent.addProperty("ad_unit_id", adId)
            if (errorCode != -1) {
                event.mEvent.addProperty("error_code", errorCode)
            }
            CustomAnalyticsSdk.push(event)
        }
    }

}
