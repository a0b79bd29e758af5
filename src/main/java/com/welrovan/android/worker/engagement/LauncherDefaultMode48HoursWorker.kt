package com.welrovan.android.worker.engagement

import android.content.Context
import androidx.work.WorkerParameters
import browserinternal.Analytics
import browserinternal.AnalyticsEvent
import browserinternal.LauncherUtils
import browserinternal.LogUtils
import browserinternal.alk
import browserinternal.alo
import browserinternal.alu
import browserinternal.alv
import browserinternal.amo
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
            val workConstraints = alk.a()
                .apply { bUt = alu.CONNECTED }
                .zz()
            val extraGameWorkRequest = alv.a(LauncherDefaultMode48HoursWorker::class.java)
                .a(48L, TimeUnit.HOURS)
                .a(workConstraints)
                .zG()
            amo.aj(applicationContext)
                .a(TAG, alo.bUO, extraGameWorkRequest)
        }
    }
}
