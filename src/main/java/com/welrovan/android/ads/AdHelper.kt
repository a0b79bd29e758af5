package com.welrovan.android.ads

import android.content.Context
import android.view.View
import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import com.google.android.gms.ads.doubleclick.PublisherAdView

/** The app's ad gate. This build shows no ads: every placement is off and no ad is requested. */
object AdHelper {

    @JvmStatic
    fun shouldShowAd(adUnitId: String?, enabledByConfig: Boolean): Boolean = false

    @JvmStatic
    fun isAdEnabled(adUnitId: String?, enabledByConfig: Boolean): Boolean = shouldShowAd(adUnitId, enabledByConfig)

    @JvmStatic
    fun loadBannerAd(context: Context, adView: PublisherAdView, request: PublisherAdRequest) {
        adView.visibility = View.GONE
    }
}
