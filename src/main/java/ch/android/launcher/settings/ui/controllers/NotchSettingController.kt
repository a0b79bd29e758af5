/*
 * Writes the notch switch's new value into the launcher preferences and records on click that the
 * user has touched this setting.
 */
package ch.android.launcher.settings.ui.controllers

import android.content.Context
import androidx.annotation.Keep
import androidx.preference.Preference
import ch.android.launcher.settings.ui.SettingController
import com.android.launcher3.Utilities
import storage.LauncherPrefsProvider

@Keep
class NotchSettingController(context: Context) : SettingController(context) {
    /**
     * Casts the new value to Boolean, so a non-Boolean value throws; returning true accepts the
     * change.
     */
    var changeListener = Preference.OnPreferenceChangeListener { _, newValue ->
        Utilities.getLawnchairPrefs(context).notchEnabled = newValue as Boolean
        true
    }
    var clickListener = Preference.OnPreferenceClickListener {
        LauncherPrefsProvider.getInstance(context).preferences
            .putBoolean("has_user_interacted_with_notch_setting", true)
        true
    }
    /**
     * Copied once at construction, so reassigning clickListener later does not change onClick; it
     * works only because clickListener is declared above this line.
     */
    override val onClick: Preference.OnPreferenceClickListener = clickListener
}
