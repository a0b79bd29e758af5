package browserinternal

import android.content.Context
import com.appnext.core.AppnextError
import com.appnext.nativeads.NativeAdRequest

/**
 * Loads the sponsored apps of one placement. Ads are never served in this build, so every load
 * reports the ad network's "no ads" error.
 */
class AppNextLoader(private val placementId: String) {

    interface Listener {
        fun onAdsLoaded(sponsoredApps: ArrayList<SponsoredApp>)
        fun onError(error: AppnextError)
    }

    fun loadAds(context: Context, creativeType: NativeAdRequest.CreativeType, listener: Listener) {
        val request = NativeAdRequest().setCreativeType(creativeType)
        LogUtils.debug("sponsored apps requested for $placementId (${request.creativeType})")
        listener.onError(AppnextError(AppnextError.NO_ADS))
    }
}
