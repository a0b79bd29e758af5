/*
 * Stores the teardrop switch's new value in the launcher preferences, and on click marks that the
 * user has touched this setting and sends an analytics event naming the item.
 */
package ch.android.launcher.settings.ui.controllers

import android.content.Context
import androidx.annotation.Keep
import androidx.preference.Preference
import analytics.Analytics
import ch.android.launcher.settings.ui.SettingController
import com.android.launcher3.Utilities
import com.welrovan.android.model.CustomAnalyticsEvent.Event.newEvent
import storage.LauncherPrefsProvider

@Keep
class TearDropSettingController(context: Context) : SettingController(context) {
    var changeListener = Preference.OnPreferenceChangeListener { _, newValue ->
        Utilities.getLawnchairPrefs(context).tearDropEnabled = newValue as Boolean
        true
    }
    var clickListener = Preference.OnPreferenceClickListener {
        LauncherPrefsProvider.getInstance(context).preferences
            .putBoolean("has_user_interacted_with_teardrop_setting", true)
        // Sent on every click, after the interaction flag is stored.
        Analytics.track(newEvent("Homescreen_Settings_Tab_Item_Used").addProperty("strvalue", "Newsfeed Teardrop"))
        true
    }
    /**
     * Takes the listener's value once at construction, so later reassignment of clickListener is
     * not seen here; this relies on clickListener being declared above.
     */
    override val onClick: Preference.OnPreferenceClickListener = clickListener
}
