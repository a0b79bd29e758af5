/*
 * Reads the install referrer from the Play Install Referrer service and pushes an install
 * attribution event plus a registration token event, at most once. performWork first gives up with
 * failure past a retry limit taken from remote config. Otherwise it opens a connection and
 * suspends until ReferrerStateListener resumes it. The listener turns the service's response code
 * into success or retry and ends the connection on the OK and unsupported paths. The processed
 * flag in ReferrerPreferences is also checked by ReferrerWorker, so only one attribution push is
 * made across both workers.
 */
package com.welrovan.android.worker

import android.content.Context
import android.os.RemoteException
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import browserinternal.Analytics
import com.welrovan.android.model.CustomAnalyticsEvent as AnalyticsEvent
import browserinternal.Logger
import browserinternal.ReferrerPreferences
import com.welrovan.android.referrer.ReferrerUtils as ReferrerProcessor
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.io.UnsupportedEncodingException
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Worker class to connect to google playstore referrer service for processing referrer attribution
 */
class PlayReferrerWorker(context: Context, workParams: WorkerParameters) :
    BaseLauncherWorker(context, workParams) {

    /**
     * There is one client per worker instance: performWork starts its connection and the listener
     * ends it through endReferrerConnection.
     */
    private val referrerClient = InstallReferrerClient.newBuilder(context).build()

    /**
     * The listener holds the worker only to reach its context and its referrerClient.
     */
    class ReferrerStateListener(
        val continuation: CancellableContinuation<ListenableWorker.Result>,
        val referrerWorker: PlayReferrerWorker
    ) : InstallReferrerStateListener {
        override fun onInstallReferrerSetupFinished(responseCode: Int) {
            when (responseCode) {
                InstallReferrerClient.InstallReferrerResponse.OK -> {
                    // The outer try covers reading the referrer from the service. A
                    // RemoteException or UnsupportedEncodingException is only logged, and the
                    // finally block still resumes with success, so these errors do not cause a
                    // retry.
                    try {
                        Logger.debug("connected to referrer service")

                        val context = referrerWorker.context
                        val client = referrerWorker.referrerClient
                        Logger.debug("processing google play referrer")
                        // This reads from the connected service, which is why it sits inside the
                        // RemoteException handler.
                        val referrerDetails = client.installReferrer
                        val referrer = referrerDetails.installReferrer
                        val referrerClickTimestampSeconds = referrerDetails.referrerClickTimestampSeconds
                        val installBeginTimestampSeconds = referrerDetails.installBeginTimestampSeconds
                        // The inner catch handles any exception from building or logging the
                        // events, so those never reach the outer handlers.
                        try {
                            // push the install attribution only once
                            if (!ReferrerPreferences.getInstance(context).isReferrerProcessed()) {
                                // The flag is set before the events are sent, and the catch below
                                // clears it again on any exception. This way a failed push leaves
                                // the attribution open for a later run.
                                ReferrerPreferences.getInstance(context).setReferrerProcessed(true)
                                Analytics.logEvent(AnalyticsEvent.Builder.create("processing_play_referrer"))
                                val referrerEvent = ReferrerProcessor.buildReferrerEvent(
                                    context,
                                    "InstallSuccess",
                                    referrer,
                                    referrerClickTimestampSeconds.toString(),
                                    installBeginTimestampSeconds.toString()
                                )
                                Analytics.logEvent(referrerEvent)
                                Logger.debug("pushing referrer event $referrerEvent")
                                // This sends the messaging registration token and instance id
                                // alongside the attribution.
                                Analytics.logEvent(
                                    AnalyticsEvent.Builder.create("fcm_registration_token")
                                        .put("reg_token", FirebaseInstanceId.getInstance().token)
                                        .put("device_id", FirebaseInstanceId.getInstance().id)
                                )
                            }
                        } catch (e: Exception) {
                            ReferrerPreferences.getInstance(context).setReferrerProcessed(false)
                            Analytics.logEvent(
                                AnalyticsEvent.Builder.create("referrer_process_error")
                                    .put("strvalue", e.message)
                            )
                        }
                    } catch (remoteException: RemoteException) {
                        Logger.error(remoteException.message)
                        remoteException.printStackTrace()
                    } catch (unsupportedEncodingException: UnsupportedEncodingException) {
                        Logger.error(unsupportedEncodingException.message)
                        unsupportedEncodingException.printStackTrace()
                    } finally {
                        // Ends the connection before resuming, on every outcome of the OK branch.
                        referrerWorker.endReferrerConnection()
                        try {
                            // The continuation is no longer active if the worker was cancelled or
                            // a resume already happened. The check, plus the empty catch, keeps a
                            // late callback from throwing on the service's thread.
                            if (continuation.isActive) {
                                continuation.resume(ListenableWorker.Result.success())
                            }
                        } catch (ex: Exception) {
                        }
                    }
                }

                // These are treated as transient and retried. They count toward the
                // referrer_max_retries limit checked in performWork.
                InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE,
                InstallReferrerClient.InstallReferrerResponse.SERVICE_DISCONNECTED -> {
                    try {
                        if (continuation.isActive) {
                            continuation.resume(ListenableWorker.Result.retry())
                        }
                    } catch (ex: Exception) {
                    }
                }
                // This is also retried after logging, and the same attempt limit ends it.
                InstallReferrerClient.InstallReferrerResponse.DEVELOPER_ERROR -> {
                    Logger.error("developer error while referrer processing")
                    Analytics.logEvent(
                        AnalyticsEvent.Builder.create("play_referrer_dev_error")
                    )
                    try {
                        if (continuation.isActive) {
                            continuation.resume(ListenableWorker.Result.retry())
                        }
                    } catch (ex: Exception) {
                    }
                }
                // Resumes with success so that a device without the feature is not retried.
                InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                    Logger.error("Play service feature not supported")
                    referrerWorker.endReferrerConnection()
                    try {
                        if (continuation.isActive) {
                            continuation.resume(ListenableWorker.Result.success())
                        }
                    } catch (ex: Exception) {
                    }
                }
            }
        }

        // A disconnect after the OK branch already resumed finds the continuation inactive, so
        // retry is only reported while the work is still pending.
        override fun onInstallReferrerServiceDisconnected() {
            try {
                if (continuation.isActive) {
                    continuation.resume(ListenableWorker.Result.retry())
                }
            } catch (ex: Exception) {
            }
        }
    }

    /**
     * runAttemptCount starts at 0. With a limit of 3, attempts 0 to 3 run and attempt 4 fails. If
     * the key is unset, getLong gives 0, so only the first attempt runs and the first retry fails.
     */
    override suspend fun performWork(): Result {
        Logger.debug("connecting to referrer service")
        // if worker runs more than max attempt means some issue, dont retry, log the event and fail
        if (runAttemptCount > FirebaseRemoteConfig.getInstance()
                .getLong("referrer_max_retries")
        ) {
            Logger.error("multiple retries failed")
            Analytics.logEvent(
                AnalyticsEvent.Builder.create("play_referrer_max_retries_failed")
            )
            return Result.failure()
        }

        // If the work is stopped, the coroutine is cancelled, and later listener calls are ignored
        // through their isActive checks.
        return suspendCancellableCoroutine { continuation ->
            referrerClient.startConnection(ReferrerStateListener(continuation, this))
        }
    }

    /**
     * Ending is skipped when the client is not ready; the debug line is logged either way.
     */
    fun endReferrerConnection() {
        if (referrerClient.isReady)
            referrerClient.endConnection()
        Logger.debug("finishing referrer service")
    }

    companion object {
        /** Once, with its retries, until the attribution is pushed. */
        fun schedule(context: Context) {
            // No backoff is set, so retries use WorkManager's default backoff policy.
            val request = OneTimeWorkRequest.Builder(PlayReferrerWorker::class.java)
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()).build()
            // KEEP leaves a pending or running request under this name in place instead of queuing
            // a second one.
            WorkManager.getInstance(context).enqueueUniqueWork("##PlayReferrerWorker##", ExistingWorkPolicy.KEEP, request)
        }
    }
}
