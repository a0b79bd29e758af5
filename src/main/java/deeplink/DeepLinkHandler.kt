package deeplink

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import browserinternal.LogUtils
import com.welrovan.android.deeplink.DeeplinkPayload

/**
 * Opens a deep link from a notification. Links of the app's own schemes (homepagenews://minusone is
 * the news page) stay in this app when one of its screens declares them; web links open in the
 * browser. The extras go along with the link.
 */
object DeepLinkHandler {
    const val URL_TYPE_WEB = "web"
    const val URL_TYPE_APP = "app"

    @JvmStatic
    fun handle(activity: Activity, deeplink: String, extras: Bundle?) {
        val uri = Uri.parse(deeplink.trim())
        val scheme = uri.scheme?.lowercase()
        if (scheme.isNullOrEmpty()) {
            LogUtils.warn("Not a deep link: $deeplink")
            return
        }
        val urlType = if (scheme == "http" || scheme == "https") URL_TYPE_WEB else URL_TYPE_APP
        open(activity, DeeplinkPayload(urlType, deeplink, uri, uri.host, extras))
    }

    private fun open(activity: Activity, payload: DeeplinkPayload) {
        val intent = Intent(Intent.ACTION_VIEW, payload.deepLinkUri)
        payload.bundle?.let { intent.putExtras(it) }
        if (payload.urlType == URL_TYPE_APP) {
            val own = Intent(intent).setPackage(activity.packageName)
            if (activity.packageManager.resolveActivity(own, 0) != null) intent.`package` = activity.packageName
        }
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            LogUtils.logException("DeepLinkHandler", "No screen for ${payload.deepLinkUrl}", e)
        }
    }
}
