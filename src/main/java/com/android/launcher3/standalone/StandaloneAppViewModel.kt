/*
 * Keeps the launcher's standalone-app mode state and reports what the user does with the
 * standalone chooser dialog. Counters and flags are stored in LauncherPrefs. Swipe counts from
 * setSidebarRightSwipeCount feed showStandaloneAppDialog, and triggerStandaloneAppDialog publishes
 * true to observers. setStandaloneAppChooserShown counts the showings, and the two click handlers
 * use that count to tag first-time clicks. Every event goes out through pushAnalyticsEvent.
 */
package com.android.launcher3.standalone

import analytics.Analytics
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import androidx.preference.PreferenceManager
import com.android.launcher3.util.MiscUtils
import com.welrovan.android.model.CustomAnalyticsEvent
import common.LauncherPrefs
import common.StateLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import browserinternal.NotificationHelper
import storage.LauncherPrefsProvider
import java.util.Date

class StandaloneAppViewModel(val context: Application) : AndroidViewModel(context) {
    /**
     * Kept only in memory, so it starts null for each new ViewModel and the first
     * shouldSendUserActive call always sends.
     */
    private var userActiveDate: Date? = null
    private val _showStandaloneAppDialogData = StateLiveData<Boolean>()
    val showStandaloneAppDialogData: LiveData<Boolean>
        get() = _showStandaloneAppDialogData
    private val defaultPreferences: LauncherPrefs =
        LauncherPrefsProvider.get(context).prefs as LauncherPrefs

    /**
     * Returns a showing count that setStandaloneAppChooserShown caps at 2: 0 means never shown, 1
     * means shown once, and 2 means shown more than once.
     */
    private fun isStandaloneAppChooserShown(): Int {
        return defaultPreferences.getInt("is_standalone_app_chooser_shown", 0)
    }

    val sidebarRightSwipeCount: Int
        get() = defaultPreferences.getInt("SIDEBAR_RIGHT_SWIPE_COUNT", 0)

    val standaloneAppChooserDismissCount: Int
        get() = defaultPreferences.getInt("standalone_app_chooser_dismiss_count", 0)

    /**
     * Cancels all notifications through NotificationHelper's manager and clears the
     * persistent_notification_posted flag. SetDefaultLauncher does the same two steps.
     */
    fun hidePersistentNotification() {
        NotificationHelper.notificationManager().cancelAll()
        (LauncherPrefsProvider.get(context).prefs as LauncherPrefs)
            .putBoolean("persistent_notification_posted", false)
    }

    /**
     * runLauncherAsStandaloneApp already includes the scheme check, so this amounts to that call
     * alone.
     */
    fun isSAppRequired(): Boolean = isSchemeDocScanner() && runLauncherAsStandaloneApp()

    fun isSchemeDocScanner(): Boolean =
        "homepagenews".equals("docscanner", ignoreCase = true)

    fun onStandalonePromptHomeClick() {
        // The first-popup event fires only while the count is exactly 1, that is, for clicks
        // between the first showing and the second.
        if (isStandaloneAppChooserShown() == 1) {
            pushAnalyticsEvent(
                actionEvent = "sapp_choser_first_popup_homescreen_click"
            )
        }
        pushAnalyticsEvent(
            actionEvent = "sapp_choser_popup_homescreen_click"
        )
    }

    fun onStandalonePromptStandaloneClick() {
        if (isStandaloneAppChooserShown() == 1) {
            pushAnalyticsEvent(
                actionEvent = "sapp_choser_first_popup_standalone_click"
            )
        }
        pushAnalyticsEvent(
            actionEvent = "sapp_choser_popup_standalone_click"
        )
    }

    /**
     * Runs on Dispatchers.IO in viewModelScope, so it is cancelled with the ViewModel. The event
     * name is screen followed by actionEvent: screen home_ and actionEvent click give home_click.
     * A null or empty screen leaves actionEvent unchanged.
     */
    fun pushAnalyticsEvent(
        screen: String? = null,
        actionEvent: String,
        source: String? = null,
        strValue: String? = null,
        strValue2: String? = null,
        strValue3: String? = null
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val event = CustomAnalyticsEvent.Event.newEvent(
                if (!screen.isNullOrEmpty()) screen + actionEvent else actionEvent
            )
            // source is skipped when null or empty, but the strValue fields are skipped only when
            // null, so an empty string is still sent.
            if (!source.isNullOrEmpty()) {
                event.addProperty("eventsrc", source)
            }
            if (strValue != null) {
                event.addProperty("strvalue", strValue)
            }
            if (strValue2 != null) {
                event.addProperty("strvalue2", strValue2)
            }
            if (strValue3 != null) {
                event.addProperty("strvalue3", strValue3)
            }
            Analytics.sendEvent(event)
        }
    }

    fun resetStandaloneAppChooserDismissCount() {
        defaultPreferences.putInt("standalone_app_chooser_dismiss_count", 0)
    }

    fun runLauncherAsStandaloneApp(): Boolean =
        isSchemeDocScanner() && defaultPreferences.getBoolean("run_as_standalone_app", false)

    fun setAppAsStandalone(enable: Boolean) {
        defaultPreferences.putBoolean("run_as_standalone_app", enable)
    }

    /**
     * Writes only the standalone value, and only when standalone mode is on. Nothing here resets
     * the key.
     */
    fun setLaunchModeToAnalytics() {
        if (runLauncherAsStandaloneApp()) {
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("current_launcher_mode", "standalone")
                .apply()
        }
    }

    /**
     * Steps the count 0 to 1 to 2 and then holds it at 2. showStandaloneAppDialog therefore passes
     * its swipe test from the second call onward.
     */
    fun setSidebarRightSwipeCount() {
        val count = sidebarRightSwipeCount
        if (count == 0) {
            defaultPreferences.putInt("SIDEBAR_RIGHT_SWIPE_COUNT", 1)
        } else if (count == 1) {
            defaultPreferences.putInt("SIDEBAR_RIGHT_SWIPE_COUNT", count + 1)
        }
    }

    /**
     * Uses the same capped 0, 1, 2 counting. resetStandaloneAppChooserDismissCount is the only way
     * back to 0.
     */
    fun setStandaloneAppChooserDismissCount() {
        val count = standaloneAppChooserDismissCount
        if (count == 0) {
            defaultPreferences.putInt("standalone_app_chooser_dismiss_count", 1)
        } else if (count == 1) {
            defaultPreferences.putInt("standalone_app_chooser_dismiss_count", count + 1)
        }
    }

    fun setStandaloneAppChooserShown() {
        val count = isStandaloneAppChooserShown()
        // The first showing sends both the first-popup event and the general one below.
        if (count == 0) {
            defaultPreferences.putInt("is_standalone_app_chooser_shown", 1)
            pushAnalyticsEvent(actionEvent = "sapp_choser_first_popup_shown")
        } else if (count == 1) {
            defaultPreferences.putInt("is_standalone_app_chooser_shown", count + 1)
        }
        pushAnalyticsEvent(
            actionEvent = "sapp_choser_popup_shown"
        )
    }

    fun shouldSendUserActive() {
        val date = userActiveDate
        // Later sends depend on MiscUtils.shouldSendUserActive given the time of the last send.
        // Each send stores the current time.
        if (date == null || MiscUtils.shouldSendUserActive(date)) {
            userActiveDate = Date()
            pushAnalyticsEvent(actionEvent = "currentstatus")
        }
    }

    /**
     * forceShow skips the swipe test but not the scheme check.
     */
    fun showStandaloneAppDialog(forceShow: Boolean): Boolean =
        isSchemeDocScanner() && (sidebarRightSwipeCount >= 2 || forceShow)

    fun triggerStandaloneAppDialog() {
        _showStandaloneAppDialogData.value = true
    }
}
