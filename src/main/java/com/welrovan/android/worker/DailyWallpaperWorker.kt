/*
 * Periodic job that sets the system wallpaper once a day from the file that
 * WallpaperUtils.getNextWallpaperBitmap returns. schedule registers it under a unique name with
 * KEEP, so later calls leave an existing schedule and its timing untouched. The first run comes 24
 * hours after the first enqueue.
 */
package com.welrovan.android.worker

import android.content.Context

import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters

import com.android.launcher3.util.DailyWallpaperUtils as WallpaperUtils

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.concurrent.TimeUnit

class DailyWallpaperWorker(context: Context, workParams: WorkerParameters) :
    BaseLauncherWorker(context, workParams) {

    @Throws(IOException::class)
    override suspend fun performWork(): Result {
        // A missing or unreadable file makes FileInputStream throw, and BaseLauncherWorker turns
        // that into a failed run.
        WallpaperUtils.setWallpaperBitmap(context, FileInputStream(File(WallpaperUtils.getNextWallpaperBitmap(context))))
        return Result.success()
    }

    companion object {
        /** The next wallpaper once a day, the first a day from now. */
        fun schedule(context: Context) {
            val request = PeriodicWorkRequest.Builder(DailyWallpaperWorker::class.java, 24, TimeUnit.HOURS)
                .setInitialDelay(24, TimeUnit.HOURS).build()
            WorkManager.getInstance(context)
                .enqueueUniquePeriodicWork("##DailyWallpaperWorker##", ExistingPeriodicWorkPolicy.KEEP, request)
        }
    }
}
