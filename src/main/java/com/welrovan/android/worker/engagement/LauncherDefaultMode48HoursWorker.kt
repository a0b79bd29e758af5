/*
 * Logs a one-off analytics event when, 48 hours after scheduling, the app is the default launcher.
 * scheduleWork enqueues a single delayed run that requires a network connection. performWork only
 * checks the launcher state and fires the event, and it always returns success whether or not the
 * event was sent. Because the work is unique with KEEP, calling scheduleWork again while a run is
 * pending neither adds a second run nor resets the 48-hour delay.
 */
package com.welrovan.android.worker.engagement

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import browserinternal.Analytics
import browserinternal.AnalyticsEvent
import browserinternal.LauncherUtils
import browserinternal.LogUtils
import com.welrovan.android.worker.BaseLauncherWorker
import java.util.concurrent.TimeUnit

class LauncherDefaultMode48HoursWorker(context: Context, workerParams: WorkerParameters) :
    BaseLauncherWorker(context, workerParams) {
    override suspend fun performWork(): Result {
        if (LauncherUtils.isDefaultLauncher(context)) {
            LogUtils.log("launcher default worker started, 48 hours")
            //fire analytics
            Analytics.logEvent(AnalyticsEvent.create("forty_eight_hour_default_launcher"))
        }
        return Result.success()
    }

    companion object {
        private const val TAG = "##LauncherDefaultMode48HoursWorker##"
        @JvmStatic
        fun scheduleWork(applicationContext: Context) {
            LogUtils.log("scheduling 48 hour launcher default mode worker")
            val workConstraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            val extraGameWorkRequest = OneTimeWorkRequest.Builder(LauncherDefaultMode48HoursWorker::class.java)
                .setInitialDelay(48L, TimeUnit.HOURS)
                .setConstraints(workConstraints)
                .build()
            WorkManager.getInstance(applicationContext)
                .enqueueUniqueWork(TAG, ExistingWorkPolicy.KEEP, extraGameWorkRequest)
        }
    }
}
