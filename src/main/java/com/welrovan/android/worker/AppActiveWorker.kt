/*
 * Daily background job that records an "app_active" analytics event and then sends a pixel request
 * to a backend whose address comes from remote config. The request URL carries the package name,
 * the stored unique user id and an encoded event URL for "app_removed". Its response is ignored
 * through nullListener. schedule enqueues the job every 24 hours whenever a network is connected,
 * replacing any earlier schedule under the same unique name.
 */
package com.welrovan.android.worker

import android.content.Context
import android.net.Uri

import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters

import browserinternal.Analytics
import browserinternal.AnalyticsEvent
import browserinternal.LogUtils
import browserinternal.RequestSender
import browserinternal.SharedPreferenceUtils

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import java.util.concurrent.TimeUnit

class AppActiveWorker(context: Context, workParams: WorkerParameters) :
    BaseLauncherWorker(context, workParams) {

    override suspend fun performWork(): Result {
        LogUtils.debug("app active alarm worker job called")
        Analytics.track(AnalyticsEvent.create("app_active"))
        // event_proc_backend?applicationID={app-Id}&advertisingID=[device_id]&url=[event url]
        val url = Analytics.buildEventUrl(AnalyticsEvent.create("app_removed"))
        // appendQueryParameter percent-encodes each value, so the whole event URL travels as a
        // single "url" parameter without its own ? and & splitting the outer query.
        val finalUrl =  Uri.parse(FirebaseRemoteConfig.getInstance().getString("event_proc_backend"))
            .buildUpon()
            .appendQueryParameter("applicationID", context.packageName)
            .appendQueryParameter("advertisingID",
                SharedPreferenceUtils.getInstance().preferences.getString("unique_user_id", "")).appendQueryParameter("url", url).build()
        LogUtils.debug("sending uninstall pixel $finalUrl")
        RequestSender.send(finalUrl.toString(), nullListener())
        return Result.success()
    }

    companion object {

        fun schedule(applicationContext: Context) {
            LogUtils.debug("app active alarm worker job started")
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val periodicWorkRequest = PeriodicWorkRequestBuilder<AppActiveWorker>(24, TimeUnit.HOURS)
                .setConstraints(constraints)
                .build()

            // REPLACE cancels and re-enqueues the work on every call, so each call to schedule
            // restarts the 24-hour period.
            WorkManager.getInstance(applicationContext)
                .enqueueUniquePeriodicWork("##AppActiveWorker##", ExistingPeriodicWorkPolicy.REPLACE, periodicWorkRequest)
        }

    }
}
