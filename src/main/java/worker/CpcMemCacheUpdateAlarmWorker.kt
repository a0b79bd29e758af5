package worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.welrovan.android.ads.AdHelper
import config.RemoteConfig

/**
 * The cost-per-click ad cache, renewed after a remote-config refresh: it asks the app's ad gate about the app drawer's
 * ad placement. The gate answers "no ad" in this build, so nothing is cached; the output says what the gate answered.
 */
class CpcMemCacheUpdateAlarmWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result = Result.success(workDataOf("ad_allowed" to AdHelper.isAdEnabled(
        RemoteConfig.getString("app_drawer_bottom_ad_unit_id"), RemoteConfig.getBoolean("enable_app_drawer_bottom_ad"))))

    companion object {
        fun schedule(context: Context) {
            WorkManager.getInstance(context).enqueueUniqueWork(
                "CpcMemCacheUpdateAlarmWorker", ExistingWorkPolicy.REPLACE,
                OneTimeWorkRequest.Builder(CpcMemCacheUpdateAlarmWorker::class.java).build()
            )
        }
    }
}
