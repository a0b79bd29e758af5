/*
 * Asserts that AdHelper refuses ads on the tested paths: shouldShowAd and isAdEnabled both return
 * false even with the enabled flag passed as true. It also asserts that loadBannerAd leaves the
 * PublisherAdView hidden as View.GONE.
 */
package com.welrovan.android.ads

import android.view.View
import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import com.google.android.gms.ads.doubleclick.PublisherAdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AdHelperTest {

    @Test
    fun noPlacementShowsAnAdEvenWhenConfigEnablesIt() {
        assertFalse(AdHelper.shouldShowAd("/1234/news_feed", true))
        assertFalse(AdHelper.isAdEnabled("/1234/app_open", true))

        val context = RuntimeEnvironment.getApplication()
        val adView = PublisherAdView(context)
        AdHelper.loadBannerAd(context, adView, PublisherAdRequest.Builder().build())
        assertEquals(View.GONE, adView.visibility)
    }
}
