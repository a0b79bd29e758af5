package browserinternal

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent

object BrowserHelper {
    /** Opens [url] in a custom tab when [inCustomTab], otherwise in the user's browser. */
    @JvmStatic
    fun openUrl(context: Context, url: String, inCustomTab: Boolean) {
        val uri = Uri.parse(url)
        if (inCustomTab) {
            CustomTabsIntent.Builder().build().launchUrl(context, uri)
        } else {
            context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
