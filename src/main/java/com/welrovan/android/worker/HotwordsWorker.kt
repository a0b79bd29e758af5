/*
 * Fetches a number of popular words from HotwordsClient and saves them in HotwordsStore as
 * background work. performWork suspends until it is resumed. It resumes with retry if the stored
 * type tag is missing. It resumes with success, without fetching, if remote config turns the
 * feature off. Otherwise it fetches, and KeywordCallback resumes the worker once the client
 * answers. The companion enqueues either a one-off request or a unique periodic request; both need
 * a connected network and use exponential backoff.
 */
package com.welrovan.android.worker

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import browserinternal.Analytics
import com.welrovan.android.model.CustomAnalyticsEvent as AnalyticsEvent
import browserinternal.HotwordsCallback
import browserinternal.HotwordsClient
import browserinternal.HotwordsException
import browserinternal.HotwordsStore
import browserinternal.Logger
import browserinternal.SharedPreferenceUtils
import com.android.hotwords.sdk.Hotword
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.concurrent.TimeUnit
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Worker class to query hotword api to get popular words and store them
 */
class HotwordsWorker(context: Context, workParams: WorkerParameters) : BaseLauncherWorker(context, workParams) {

    /**
     * Every path must resume the continuation exactly once, because a second resume throws. So
     * each early branch returns right after resuming, and the fetch path hands the continuation to
     * the callback.
     */
    override suspend fun performWork(): Result = suspendCoroutine { cont ->
        val hotwordsTypeTag = SharedPreferenceUtils.getInstance().prefs
            .getString("hotword_type_tag", null)
        // Both null and "" lead to retry, so WorkManager runs the worker again after backoff. The
        // tag is only checked for presence; its value is not passed to the fetch.
        if (hotwordsTypeTag.isNullOrEmpty()) {
            Logger.error("Null HotWords TypeTag, retrying")
            cont.resume(Result.retry())
            return@suspendCoroutine
        }

        Logger.debug("HotWords worker called")

        // getBoolean returns false for a key that has no value, so an unset flag also disables the
        // fetch and ends the work as success.
        if (!FirebaseRemoteConfig.getInstance().getBoolean("is_hotwords_enabled")) {
            // disable hotwords
            Logger.debug("HotWords disabled from firebase")
            cont.resume(Result.success())
            return@suspendCoroutine
        }

        // getLong returns 0 for an unset key, so the requested count would be 0; toInt truncates
        // values beyond the Int range.
        HotwordsClient.fetchHotwords(
            FirebaseRemoteConfig.getInstance().getLong("number_of_hotwords").toInt(),
            FirebaseRemoteConfig.getInstance().getString("notification_tray_popular_word_placement_id"),
            KeywordCallback(cont)
        )
    }

    /**
     * The callback owns the worker's continuation; each of its two methods is a terminal outcome
     * that resumes it once.
     */
    class KeywordCallback(val continuation: Continuation<ListenableWorker.Result>) : HotwordsCallback {
        override fun onKeywords(hotwords: ArrayList<Hotword>) {
            // Saves before resuming, so the work is reported done only after the words are stored.
            HotwordsStore.getInstance().saveHotwords(hotwords)
            continuation.resume(ListenableWorker.Result.success())
        }

        /**
         * A failed fetch is logged as an analytics event with the exception message and turned
         * into retry, so the backoff below applies.
         */
        override fun onException(e: HotwordsException) {
            Analytics.logEvent(
                AnalyticsEvent.Builder.create("hotowrd_api_fail")
                    .put("strvalue", e.message)
            )
            e.message
            continuation.resume(ListenableWorker.Result.retry())
        }
    }

    companion object WorkScheduler {
        fun scheduleOneTime(context: Context) {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(
                    NetworkType.CONNECTED
                )
                .build()
            // WorkManager raises backoff delays below its minimum to that minimum, so the 1-second
            // start is not used as given.
            val hotwordsRequest = OneTimeWorkRequest.Builder(HotwordsWorker::class.java)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 1, TimeUnit.SECONDS)
                .setConstraints(constraints)
                .build()

            WorkManager.getInstance(context)
                .enqueue(hotwordsRequest)
        }

        /**
         * WorkManager raises a repeat interval below its periodic minimum to that minimum.
         */
        fun schedulePeriodic(applicationContext: Context, repeatIntervalDuration: Long, unit: TimeUnit) {
            val hotwordsRequest =
                PeriodicWorkRequest.Builder(
                    HotwordsWorker::class.java,
                    repeatIntervalDuration,
                    unit
                )
                .setBackoffCriteria(
                    BackoffPolicy.EXPONENTIAL,
                    1,
                    TimeUnit.SECONDS
                )
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(
                            NetworkType.CONNECTED
                        )
                        .build()
                )
                .build()
            // KEEP leaves an existing schedule under this name untouched, so calling again with
            // another interval does not change it.
            WorkManager.getInstance(applicationContext)
                .enqueueUniquePeriodicWork(
                    "##HotwordsWorker##",
                    ExistingPeriodicWorkPolicy.KEEP,
                    hotwordsRequest
                )
        }
    }
}
