/*
 * Keeps the install referrer in the preferences and queues a single background job that reports
 * it, handing the same value to the worker as input.
 */
package browserinternal

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.welrovan.android.worker.ReferrerWorker

/** The referrer the store broadcast at install time; saving it queues the attribution event. */
class ReferrerRepository private constructor(private val context: Context) {

    fun saveReferrer(referrer: String) {
        // The value is written under the same key the worker input uses.
        SharedPreferenceUtils.getInstance(context).prefs.putString(KEY_REFERRER, referrer)
        val request = OneTimeWorkRequest.Builder(ReferrerWorker::class.java)
            .setInputData(workDataOf(KEY_REFERRER to referrer))
            .build()
        // With KEEP under one unique name, a save made while a request of that name is still
        // pending or running queues nothing new. The preference above is still overwritten.
        WorkManager.getInstance(context).enqueueUniqueWork(WORK_NAME, ExistingWorkPolicy.KEEP, request)
    }

    companion object {
        const val KEY_REFERRER = "referrer"
        const val WORK_NAME = "##ReferrerWorker##"

        /**
         * Each call builds a new repository over the application context rather than the caller's
         * context.
         */
        @JvmStatic
        fun getInstance(context: Context) = ReferrerRepository(context.applicationContext)
    }
}
