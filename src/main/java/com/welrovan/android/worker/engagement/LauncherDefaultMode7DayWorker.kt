/*
 * Logs an analytics event a week after scheduling if the launcher is then the default one.
 * schedule() enqueues one delayed run under a fixed unique name, and performWork() runs once
 * through BaseLauncherWorker.
 */
package com.welrovan.android.worker.engagement

import android.content.Context

import androidx.work.WorkerParameters

import browserinternal.Analytics
import com.welrovan.android.model.CustomAnalyticsEvent as AnalyticsEvent
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import browserinternal.LauncherUtils
import browserinternal.LogUtils
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import com.welrovan.android.worker.BaseLauncherWorker

import java.util.concurrent.TimeUnit

class LauncherDefaultMode7DayWorker(
        context: Context,
        workParams: WorkerParameters) : BaseLauncherWorker(context, workParams) {

    /**
     * Returns success whether or not the launcher is default, so WorkManager never retries this
     * run. When it is not default, nothing is logged and nothing is rescheduled.
     */
    override suspend fun performWork(): Result {
        val isDefaultLauncher = LauncherUtils.isDefaultLauncher(context)
        if (isDefaultLauncher) {
            LogUtils.log("launcher default worker started, 7 days")
            Analytics.logEvent(AnalyticsEvent.Builder.create("seven_day_default_launcher"))
        }
        return Result.Success()
    }

    companion object {
        /**
         * Schedules this worker as unique work that runs once, 7 days from now, on a connected network.
         */
        @JvmStatic
        fun schedule(applicationContext: Context) {
            LogUtils.log("scheduling 7 days launcher default mode worker")
            val instance = OneTimeWorkRequest.Builder(LauncherDefaultMode7DayWorker::class.java)
                    .setInitialDelay(7, TimeUnit.DAYS)
                    .setConstraints(Constraints.Builder()
                            .setRequiredNetworkType(NetworkType.CONNECTED)
                            .build())
                    .build()
            // KEEP leaves any pending request with this name in place, so calling schedule again
            // does not restart the 7-day delay.
            WorkManager.getInstance(applicationContext).enqueueUniqueWork("##LauncherDefaultMode7DayWorker##", ExistingWorkPolicy.KEEP, instance)
        }
    }
}
