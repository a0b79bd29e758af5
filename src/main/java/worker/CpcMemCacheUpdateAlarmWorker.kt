package worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters

/**
 * Part of the ad stand-in: refreshes the in-memory cache of cost-per-click ads after a remote-config refresh. No ad is
 * ever loaded in this build, so there is nothing to cache and the work succeeds at once.
 */
class CpcMemCacheUpdateAlarmWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result = Result.success()

    companion object {
        fun schedule(context: Context) {
            WorkManager.getInstance(context).enqueueUniqueWork(
                "CpcMemCacheUpdateAlarmWorker", ExistingWorkPolicy.REPLACE,
                OneTimeWorkRequest.Builder(CpcMemCacheUpdateAlarmWorker::class.java).build()
            )
        }
    }
}
