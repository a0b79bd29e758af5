/*
 * Builds RemoteViews for the given layout in this app's package and fills notification_text with
 * the select_as_home_app string formatted with appName. It also holds two lazily read flags.
 */
package views

import android.content.Context
import android.widget.RemoteViews
import com.android.launcher3.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** The make-default and re-engagement notification layouts, with the app's name filled in. */
object NotificationLayouts {
    /**
     * Read from Remote Config on first access, then kept for the life of the process.
     */
    val showMakeDefault = lazy { FirebaseRemoteConfig.getInstance().getBoolean("enable_make_default_notification") }
    val isSsStyle = lazyOf(false)

    fun inflate(context: Context, layoutId: Int, appName: String): RemoteViews =
        RemoteViews(context.packageName, layoutId).apply {
            setTextViewText(R.id.notification_text, String.format(context.getString(R.string.select_as_home_app), appName))
        }
}
