package helpers

import com.welrovan.android.analytics.CustomAnalyticsSdk
import com.welrovan.android.model.CustomAnalyticsEvent

typealias SnackbarHelper = customtab.SnackbarHelper
typealias LauncherPrefs = common.LauncherPrefs

/** Logs a named event of a launcher screen; [screenId] names the screen it came from. */
object AnalyticsLogger {
    fun logEvent(name: String, label: String?, screenId: Int) {
        CustomAnalyticsSdk.logEvent(CustomAnalyticsEvent(name).addProperty("event_label", label).addProperty("screen_id", screenId))
    }
}
