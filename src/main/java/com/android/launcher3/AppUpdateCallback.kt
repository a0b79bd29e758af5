/*
 * Handles Play Core update info as a function callback: if the caller flagged an update and the
 * info reports availability code 2, it posts a start-update request for the configured type and
 * logs a popup event.
 */
package com.android.launcher3

import analytics.AnalyticsTracker
import com.google.android.play.core.appupdate.AppUpdateInfo as UpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions as UpdateOptions
import com.android.launcher3.model.StartUpdateFlow
import com.welrovan.android.model.CustomAnalyticsEvent

internal class AppUpdateCallback(private val isUpdateAvailable: Boolean, private val appUpdateType: Int, private val viewModel: LauncherViewModel) :
    (UpdateInfo) -> Unit {

    override fun invoke(appUpdateInfo: UpdateInfo) {
        if (isUpdateAvailable && appUpdateInfo.updateAvailability() == 2) {
            val appUpdateOptions = appUpdateType.let { UpdateOptions.defaultOptions(it) }
            // Both the request and the analytics event are skipped when this update type is not
            // allowed.
            if (appUpdateInfo.isUpdateTypeAllowed(appUpdateOptions)) {
                viewModel._startUpdateFlowData.postValue(
                    StartUpdateFlow(
                        appUpdateInfo, appUpdateType
                    )
                )
                val event: CustomAnalyticsEvent
                event = CustomAnalyticsEvent.Event.newEvent("popup_shown")
                AnalyticsTracker.logEvent(event)
            }
        }
    }
}
