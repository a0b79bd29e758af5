/*
 * Daily job that posts a notification asking the user to make this app the default home screen. It
 * does so only while the app is not the default and remote config's
 * "enable_make_default_notification" is true. Whether the notification is persistent also comes
 * from remote config, read on each run. Scheduling uses KEEP under a unique name, so calling
 * schedule again does not reset the 24-hour period.
 */
package com.welrovan.android.worker

import android.content.Context

import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters

import browserinternal.DefaultLauncherNotifier
import browserinternal.LauncherUtils

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.concurrent.TimeUnit

class DefaultLauncherNotificationWorker(context: Context, workParams: WorkerParameters) :
    BaseLauncherWorker(context, workParams) {

    override suspend fun performWork(): Result {
        if (!LauncherUtils.isDefaultLauncher(context) && FirebaseRemoteConfig.getInstance().getBoolean("enable_make_default_notification")) {
            // Called before showNotification; its return value is not used.
            DefaultLauncherNotifier.getInstance()
            DefaultLauncherNotifier.showNotification(FirebaseRemoteConfig.getInstance().getBoolean("is_make_default_notification_persistent"))
        }
        return Result.success()
    }

    companion object {
        /** Reminds once a day, the first a day from now; each run checks that the app is still not the default home. */
        fun schedule(context: Context) {
            val request = PeriodicWorkRequest.Builder(DefaultLauncherNotificationWorker::class.java, 24, TimeUnit.HOURS)
                .setInitialDelay(24, TimeUnit.HOURS).build()
            WorkManager.getInstance(context)
                .enqueueUniquePeriodicWork("##DefaultLauncherNotificationWorker##", ExistingPeriodicWorkPolicy.KEEP, request)
        }
    }
}
