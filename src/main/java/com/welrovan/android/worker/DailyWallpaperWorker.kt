package com.welrovan.android.worker

import android.content.Context

import androidx.work.WorkerParameters

import com.android.launcher3.util.DailyWallpaperUtils as WallpaperUtils

import java.io.File
import java.io.FileInputStream
import java.io.IOException

class DailyWallpaperWorker(context: Context, workParams: WorkerParameters) :
    BaseLauncherWorker(context, workParams) {

    @Throws(IOException::class)
    override suspend fun performWork(): Result {
        // Applies the stored wallpaper file. If the file is missing, an IOException is thrown,
        // which results in failure.
        WallpaperUtils.setWallpaperBitmap(context, FileInputStream(File(WallpaperUtils.getNextWallpaperBitmap(context))))
        return Result.success()
    }

    companion object {
    }
}
