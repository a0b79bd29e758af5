package customtab

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import java.lang.ref.WeakReference

/** The app's custom-tab helper: opens pages in a custom tab coloured for the app. It holds its context weakly. */
class SnackbarHelper(context: Context) {
    private val activityRef = WeakReference(context)

    /** Opens [url] in a custom tab with the toolbar colour [colorRes] and an optional close icon. */
    fun openCustomTab(url: String, colorRes: Int, closeIcon: Bitmap?) {
        val context = activityRef.get() ?: return
        val builder = CustomTabsIntent.Builder().setShowTitle(true).setDefaultColorSchemeParams(
            CustomTabColorSchemeParams.Builder().setToolbarColor(ContextCompat.getColor(context, colorRes)).build())
        closeIcon?.let { builder.setCloseButtonIcon(it) }
        val tab = builder.build()
        if (context !is android.app.Activity) tab.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        tab.launchUrl(context, Uri.parse(url))
    }

    fun openUrl(url: String, colorRes: Int) = openCustomTab(url, colorRes, null)

    fun release() {
        activityRef.clear()
    }
}
