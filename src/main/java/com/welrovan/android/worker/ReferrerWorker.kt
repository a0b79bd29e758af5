/*
 * Pushes the install attribution for a referrer string passed in as input data, unless the
 * processed flag shared with PlayReferrerWorker is already set. Both timestamp arguments get the
 * package's first install time, in milliseconds since the epoch.
 */
package com.welrovan.android.worker

import android.content.Context
import androidx.work.WorkerParameters
import browserinternal.Analytics
import browserinternal.Logger
import browserinternal.ReferrerPreferences
import com.welrovan.android.referrer.ReferrerUtils as ReferrerProcessor

/**
 * Worker class to process the broadcast install referrer and push the attribution event.
 */
class ReferrerWorker(context: Context, workParams: WorkerParameters) :
    BaseLauncherWorker(context, workParams) {

    /**
     * A missing "referrer" input throws at the !! before the flag is checked.
     */
    override suspend fun performWork(): Result {
        // process referrer data and send to server
        val referrer = workParams.inputData.getString("referrer")!!
        if (!ReferrerPreferences.getInstance(context).isReferrerProcessed()) {
            Logger.debug("processing broadcast referrer $referrer")
            val firstInstallTime =
                context.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime
            val referrerEvent = ReferrerProcessor.buildReferrerEvent(
                context,
                "InstallSuccess",
                referrer,
                firstInstallTime.toString(),
                firstInstallTime.toString()
            )
            Analytics.logEvent(referrerEvent)
            // The flag is set only after logEvent returns, so an exception while building or
            // logging leaves it unset.
            ReferrerPreferences.getInstance(context).setReferrerProcessed(true)
            Logger.debug("pushing referrer event $referrerEvent")
        }
        // Returns success whether the event was pushed or skipped as already processed.
        return Result.success()
    }
}
