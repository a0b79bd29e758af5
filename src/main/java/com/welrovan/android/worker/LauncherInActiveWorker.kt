package com.welrovan.android.worker

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkerParameters
import browserinternal.Analytics
import com.welrovan.android.model.CustomAnalyticsEvent as AnalyticsEvent
import browserinternal.LauncherUtils
import browserinternal.Logger
import browserinternal.SharedPreferenceUtils
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit

/**
 * Worker class to count how many days user being inactive on the launcher
 */
class LauncherInActiveWorker(context: Context, workParams: WorkerParameters) :
    BaseLauncherWorker(context, workParams) {
    override suspend fun performWork(): Result {
        Logger.debug("launcher inactive worker")
        var daysSinceInactivated =
            SharedPreferenceUtils.getInstance().prefs.getInt("days_since_inactivated", 0)

        // Counts days while another app is the default launcher; the logged value is the count
        // before incrementing.
        if (!LauncherUtils.isDefaultLauncher(context)) {
            // launcher is still inactive. so log data and increment the count
            Analytics.logEvent(
                AnalyticsEvent.Builder
                    .create("launcher_inactive")
                    .put("event_label", "home_screen_prompt")
                    .put("event_str_value", daysSinceInactivated)
            )
            SharedPreferenceUtils.getInstance().prefs
                .putInt("days_since_inactivated", daysSinceInactivated + 1)
        } else {
            // launcher is active now. so reset the count to 0 and cancel this work
            SharedPreferenceUtils.getInstance().prefs.putInt("days_since_inactivated", 0)
            // Becoming default again resets the count and cancels this worker's tagged runs;
            // nothing else is scheduled here.
            WorkManager.getInstance(context)
                .cancelAllWorkByTag("##LauncherInActiveWorker##")
        }
        return Result.success()
    }

    companion object WorkScheduler {
        /** Counts inactive days once a day, tagged so that becoming the default launcher again cancels it. */
        fun schedule(context: Context) {
            val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
            val workRequest = PeriodicWorkRequest.Builder(LauncherInActiveWorker::class.java, 24L, TimeUnit.HOURS)
                .addTag("##LauncherInActiveWorker##").setConstraints(constraints).build()
            WorkManager.getInstance(context)
                .enqueueUniquePeriodicWork("LauncherInActiveWorker", ExistingPeriodicWorkPolicy.KEEP, workRequest)
        }
    }
}
