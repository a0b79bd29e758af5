/*
 * Loads interstitial ads by ad unit id, keeps each one in a map under that id, and shows it later
 * when asked. Each ad gets its own listener. The listener turns clicks, closes, load failures,
 * loads and opens into analytics events, and most of these go through pushAdEvent on a background
 * executor. showInterstitialAd only works for an id that loadInterstitial has stored first. For
 * any other id it does nothing, and clear drops every stored ad.
 */
package com.welrovan.android.homepagenews.helper

import android.content.Context
import android.text.TextUtils
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.welrovan.android.model.CustomAnalyticsEvent
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.welrovan.android.analytics.CustomAnalyticsSdk
import com.welrovan.android.homepagenews.utils.Executors

object AdsManager{
    private const val TAG = "##AdsManager##"

    /**
     * Keyed by ad unit id, so loading the same id again replaces the earlier ad object in this
     * map.
     */
    private val interstitialAdsMap = LinkedHashMap<String, InterstitialAd>()

    /**
     * An errorCode of -1 means there is no error, so error_code is added only for real failure
     * codes. The event is built and pushed on the Executors.get() pool rather than inside the ad
     * callback.
     */
    private fun pushAdEvent(eventName: String, errorCode:Int=-1, adUnitId:String, interstitial:Boolean=true){
        Executors.get().submit(object: Runnable {
        override fun run() {
        val event = CustomAnalyticsEvent.Event.newEvent(eventName)
        event.mEvent.addProperty("ad_source", "news_sidebar")
        event.mEvent.addProperty("ad_unit_id", adUnitId)
        event.mEvent.addProperty("interstitial", interstitial)
        if(errorCode != -1){
        event.mEvent.addProperty("error_code", errorCode)
        }
        CustomAnalyticsSdk.push(event)
        }
        })
    }

    fun clear(){
        interstitialAdsMap.clear()
    }

    fun loadInterstitial(context: Context, adUnitId:String){
        // An empty or null id returns early, so no ad is created, loaded or stored.
        if(TextUtils.isEmpty(adUnitId))
            return

        val interstitialAd = InterstitialAd(context)
        interstitialAd.adListener = object: AdListener(){
            override fun onAdClicked() {
                super.onAdClicked()
                //ad_clicked
                pushAdEvent("dfp_ad_clicked", adUnitId = adUnitId)
            }

            override fun onAdClosed() {
                super.onAdClosed()
                //ad_closed
                pushAdEvent("dfp_ad_closed", adUnitId = adUnitId)
            }

            override fun onAdFailedToLoad(i: Int) {
                super.onAdFailedToLoad(i)
                //ad_error
                pushAdEvent("dfp_ad_failed", i, adUnitId)
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                //ad_loaded
                pushAdEvent("dfp_ad_loaded", adUnitId = adUnitId)
            }

            override fun onAdOpened() {
                super.onAdOpened()
                //ad_impression
                pushAdEvent("dfp_ad_opened", adUnitId = adUnitId)
                pushAdEvent("interstitial_opened", adUnitId = adUnitId)

                // Unlike the other events, this impression event is built and pushed directly on
                // the callback's thread. It also carries the dfp_apid string read from Firebase
                // Remote Config at the moment of opening.
                val event = CustomAnalyticsEvent.Event.newEvent("Display_Ad_Impression")
                event.mEvent.addProperty("ad_source", "news_sidebar")
                event.mEvent.addProperty("interstitial", true)
                event.mEvent.addProperty("ad_unit_id", adUnitId)
                event.mEvent.addProperty("apid", FirebaseRemoteConfig.getInstance().getString("dfp_apid"))
                CustomAnalyticsSdk.push(event)
            }
        }
        interstitialAd.adUnitId = adUnitId
        interstitialAd.loadAd(AdRequest.Builder().build())
        // The ad is stored as soon as loading starts, not when onAdLoaded fires.
        interstitialAdsMap[adUnitId] = interstitialAd
    }

    fun showInterstitialAd(adUnitId: String){
        // An id that was never loaded, or that was dropped by clear, gives null here, and nothing
        // is shown.
        interstitialAdsMap[adUnitId]?.run {
            show()
        }
    }
}
