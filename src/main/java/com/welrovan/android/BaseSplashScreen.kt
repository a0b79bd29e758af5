/*
 * Finishes onboarding once. It saves a completion flag, then starts either a premium screen or the
 * launcher, depending on two remote-config flags. If the onboarding ad is enabled, it also loads
 * an interstitial that shows itself as soon as it loads. completeOnboarding and onDestroy share
 * one AtomicBoolean, so whichever runs first does the work and any later call returns at once. Ad
 * callbacks write to the log and send analytics events through logAdEvent, tagged with ad_source
 * onboarding.
 */
package com.welrovan.android

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import ch.android.launcher.LawnchairLauncher
import com.welrovan.android.ads.AdHelper as AdUtils
import browserinternal.Analytics
import browserinternal.AnalyticsEvent
import browserinternal.LauncherUtils
import browserinternal.LogUtils
import config.RemoteConfig as RemoteConfigValues
import browserinternal.SharedPreferenceUtils
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Base activity for splash screens.
 */
open class BaseSplashScreen : AppCompatActivity() {
    /**
     * getAndSet checks and marks in one step, so even with calls from several threads only one
     * caller sees false.
     */
    private var onboardingDone: AtomicBoolean = AtomicBoolean(false)

    /**
     * Marks onboarding as completed, starts the next screen and loads the onboarding interstitial.
     * Does nothing if it has already run.
     *
     * @param showWallpapers passed to the launcher as the show_chooser extra
     */
    protected fun completeOnboarding(showWallpapers: Boolean) {
        if (onboardingDone.getAndSet(true)) {
            return
        }
        val preferences = SharedPreferenceUtils.getInstance()
        preferences.editor.putBoolean("is_on_boarding_complete", true)
        // The premium screen needs both flags; show_premium_onboarding_ui true with
        // enable_premium_feature false still opens the launcher.
        if (FirebaseRemoteConfig.getInstance().getBoolean("show_premium_onboarding_ui") && FirebaseRemoteConfig.getInstance().getBoolean("enable_premium_feature")) {
            val intent: Intent = LauncherUtils.createPremiumIntent(this, "on_boarding_screen")
            startActivity(intent)
        } else {
            val i = Intent(this, LawnchairLauncher::class.java)
            // showWallpapers reaches only the launcher path; the premium intent does not carry it.
            i.putExtra("show_chooser", showWallpapers)
            startActivity(i)
        }
        val adUnit: String = FirebaseRemoteConfig.getInstance().getString("onboarding_ad_unit_id")
        // The ad is requested whichever screen was started above.
        if (AdUtils.isAdEnabled(adUnit, RemoteConfigValues.getBoolean("enable_onboarding_ad"))) {
            val dfpInterstitial = InterstitialAd(this)
            dfpInterstitial.adListener = OnboardingAdListener(adUnit, dfpInterstitial)
            LogUtils.log("interstitial loading")
            dfpInterstitial.adUnitId = adUnit
            val adRequest: AdRequest? = AdRequest.Builder().build()
            // Loading is asynchronous; the ad is displayed later from
            // OnboardingAdListener.onAdLoaded.
            dfpInterstitial.loadAd(adRequest)
        }
    }

    /**
     * Holds the ad unit id for the impression event and the interstitial to show once it loads.
     */
    inner class OnboardingAdListener internal constructor(private val mAdUnit: String, private val mDfpInterstitial: InterstitialAd) : AdListener() {
        override fun onAdClosed() {
            super.onAdClosed()
            LogUtils.log("interstitial closed")
            // -1 tells logAdEvent that there is no error code, so error_code is left out.
            logAdEvent("dfp_ad_closed", -1)
        }

        override fun onAdFailedToLoad(i: Int) {
            super.onAdFailedToLoad(i)
            LogUtils.log("interstitial failed: $i")
            logAdEvent("dfp_ad_failed", i)
        }

        override fun onAdOpened() {
            super.onAdOpened()
            LogUtils.log("interstitial opened")
            logAdEvent("dfp_ad_opened", -1)
            // A second, separate impression event is sent along with dfp_ad_opened; it adds the ad
            // unit id and the remote-config apid.
            val event = AnalyticsEvent.create("Display_Ad_Impression").put("ad_source", "onboarding").put("interstitial", true).put("ad_unit_id", mAdUnit)

            val apid: String = RemoteConfigValues.getString("dfp_apid")

            Analytics.logEvent(event.put("apid", apid))
        }

        override fun onAdLoaded() {
            super.onAdLoaded()
            LogUtils.log("interstitial loaded")
            // The ad shows as soon as it loads, on top of whichever screen completeOnboarding
            // started.
            mDfpInterstitial!!.show()
            logAdEvent("dfp_ad_loaded", -1)
        }

        override fun onAdClicked() {
            super.onAdClicked()
            LogUtils.log("interstitial clicked")
            logAdEvent("dfp_ad_clicked", -1)
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Fallback when the activity is destroyed before onboarding finished: it runs
        // completeOnboarding(false), so onboarding is still marked done and the next screen opens.
        if (!onboardingDone.get()) {
            LogUtils.log("starting launcher activity before finishing")
            completeOnboarding(false)
        }
    }

    companion object {
        @JvmStatic
        fun logAdEvent(event: String, errorCode: Int) {
            val e: AnalyticsEvent = AnalyticsEvent.create(event)
            e.put("ad_source", "onboarding")
            e.put("interstitial", true)
            if (errorCode != -1) {
                e.put("error_code", errorCode)
            }
            Analytics.logEvent(e)
        }

    }
}
