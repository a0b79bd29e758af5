package customtab

import android.app.Activity
import android.net.Uri
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import java.lang.ref.WeakReference

/** The search screen's custom-tab helper; it holds its activity weakly. */
class SnackbarHelper(activity: Activity) {
    private val activityRef = WeakReference(activity)

    /** Opens [url] in a custom tab whose toolbar has the colour [colorRes]. */
    fun openUrl(url: String, colorRes: Int) {
        val activity = activityRef.get() ?: return
        val colors = CustomTabColorSchemeParams.Builder().setToolbarColor(ContextCompat.getColor(activity, colorRes)).build()
        CustomTabsIntent.Builder().setDefaultColorSchemeParams(colors).build().launchUrl(activity, Uri.parse(url))
    }

    fun release() {
        activityRef.clear()
    }
}
