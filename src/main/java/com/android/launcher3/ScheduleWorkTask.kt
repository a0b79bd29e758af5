package com.android.launcher3

import android.content.Context
import androidx.work.WorkManager
import browserinternal.SharedPreferenceUtils
import com.android.launcher3.wallpaper.WallpaperDownloadWorker
import com.welrovan.android.homepagenews.ui.newsstory.worker.NewsRefreshWorker
import com.welrovan.android.homepagenews.worker.DailyInAppMessageWorker
import com.welrovan.android.homepagenews.worker.NewsAlertWorker
import com.welrovan.android.homepagenews.worker.NotificationNewsWorker
import com.welrovan.android.homepagenews.worker.RecommendedNewsAlertWorker
import com.welrovan.android.util.TypeTagWorker
import com.welrovan.android.worker.AppActiveWorker
import com.welrovan.android.worker.DailyWallpaperWorker
import com.welrovan.android.worker.HotwordsWorker
import com.welrovan.android.worker.PlayReferrerWorker
import com.welrovan.android.worker.engagement.FirstUserEngagementWorker
import com.welrovan.android.worker.engagement.SecondUserEngagementWorker
import config.RemoteConfig
import java.util.concurrent.TimeUnit

/**
 * The launcher's start-up work: on its first active start the date the engagement messages count from and the
 * once-per-install work, then the daily work, then the work whose schedule reads remote config, which App schedules
 * again after each remote-config refresh. Each schedule call keeps its own gates.
 */
internal class ScheduleWorkTask(private val context: Context) {

    fun execute() {
        val prefs = SharedPreferenceUtils.getInstance().prefs
        if (prefs.getLong("launcher_first_active_date", 0L) == 0L) {
            prefs.putLong("launcher_first_active_date", System.currentTimeMillis())
            TypeTagWorker.schedule(context)
            PlayReferrerWorker.schedule(context)
            AppActiveWorker.schedule(context)
            FirstUserEngagementWorker.schedule(context)
            SecondUserEngagementWorker.schedule(context)
        }
        HotwordsWorker.schedulePeriodic(context, 24, TimeUnit.HOURS)
        DailyWallpaperWorker.schedule(context)
        WallpaperDownloadWorker.runAt(context, 0)
        scheduleConfigured(context)
    }

    companion object {
        /** The schedules that read remote-config flags and hours. */
        fun scheduleConfigured(context: Context) {
            NewsAlertWorker.schedule(context)
            DailyInAppMessageWorker.schedule(context)
            NotificationNewsWorker.Scheduler.schedule(RemoteConfig.getInt("daily_news_push_timing"), context)
            NewsRefreshWorker.scheduleOnce(context, true)
            // scheduleOnce adds a request at each call (the worker adds the next one itself), so only when none waits
            val recommended = WorkManager.getInstance(context).getWorkInfosByTag(RecommendedNewsAlertWorker.TAG).get()
            if (recommended.none { !it.state.isFinished }) RecommendedNewsAlertWorker.scheduleOnce(context)
        }
    }
}
