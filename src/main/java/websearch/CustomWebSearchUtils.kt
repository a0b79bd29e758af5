package websearch

import android.app.SearchManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Patterns
import androidx.browser.customtabs.CustomTabsIntent
import browserinternal.LogUtils

/**
 * Runs a web search for a query or a ready search URL: a URL opens as it is (in the external
 * browser or an in-app custom tab), plain words go to the web search of the device.
 */
object CustomWebSearchUtils {
    const val EXTRA_SOURCE = "source"

    @JvmStatic
    fun searchWebPage(context: Context, query: String, source: String, isUseExternalBrowser: Boolean) {
        val text = query.trim()
        val isUrl = text.isNotEmpty() && Patterns.WEB_URL.matcher(text).matches()
        try {
            when {
                isUrl && !isUseExternalBrowser ->
                    CustomTabsIntent.Builder().setShowTitle(true).build().apply {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }.launchUrl(context, webUri(text))
                isUrl -> context.startActivity(
                    Intent(Intent.ACTION_VIEW, webUri(text))
                        .putExtra(EXTRA_SOURCE, source)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
                else -> context.startActivity(
                    Intent(Intent.ACTION_WEB_SEARCH)
                        .putExtra(SearchManager.QUERY, text)
                        .putExtra(EXTRA_SOURCE, source)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            }
        } catch (e: ActivityNotFoundException) {
            LogUtils.logException("CustomWebSearchUtils", "No browser for web search", e)
        }
    }

    private fun webUri(url: String): Uri =
        Uri.parse(url).let { if (it.scheme == null) Uri.parse("https://$url") else it }
}
