package com.welrovan.android.worker

import android.content.Context
import androidx.work.WorkerParameters
import browserinternal.Analytics
import com.welrovan.android.model.CustomAnalyticsEvent as AnalyticsEvent
import browserinternal.LauncherUtils
import browserinternal.Logger
import browserinternal.SharedPreferenceUtils
import androidx.work.WorkManager

/**
 * Worker class to count how many days user being active on the launcher
 */
class LauncherActiveWorker(context: Context, workParams: WorkerParameters) :
    BaseLauncherWorker(context, workParams) {
    /**
     * The counter is read first so the logged value is the count before this run's change.
     */
    override suspend fun performWork(): Result {
        Logger.debug("launcher active worker")
        var daysSinceActivated =
            SharedPreferenceUtils.getInstance().prefs.getInt("days_since_activated", 0)

        // Each run counts one more day while this app stays the default launcher.
        if (LauncherUtils.isDefaultLauncher(context)) {
            // launcher is still active. so log data and increment the count
            Analytics.logEvent(
                AnalyticsEvent.Builder
                    .create("launcher_act_always")
                    .put("event_label", "home_screen_prompt")
                    .put("event_str_value", daysSinceActivated)
            )
            // Stored as the new count, e.g. 3 becomes 4 after a day still default.
            daysSinceActivated += 1
            SharedPreferenceUtils.getInstance().prefs
                .putInt("days_since_activated", daysSinceActivated)
        } else {
            // launcher is inactive. so reset the count to 0
            Analytics.logEvent(
                AnalyticsEvent.Builder
                    .create("launcher_reset")
                    .put("event_label", "home_screen_prompt")
                    .put("event_str_value", daysSinceActivated)
            )
            // Losing default status resets the streak to zero and stops further runs tagged for
            // this worker.
            SharedPreferenceUtils.getInstance().prefs.putInt("days_since_activated", 0)
            // Inactivity tracking starts only after the active work is cancelled, so the two
            // counters hand over rather than run side by side.
            WorkManager.getInstance(context)
                .cancelAllWorkByTag("##LauncherActiveWorker##")
            // as launcher is inactive start the inactivity schedule
            LauncherInActiveWorker.schedule(context)
        }
        return Result.success()
    }

    companion object WorkScheduler
}
