/*
 * Picks the next wallpaper file from a folder in the app's private files, unzipping a bundled
 * asset archive first if that folder is absent, and applies a wallpaper from a stream.
 * getNextWallpaperBitmap calls checkForUnzip, reads the folder name and last shown file from
 * shared preferences, returns the next file's absolute path and saves it as current.
 */
package com.android.launcher3.util

import android.app.WallpaperManager
import android.content.Context
import com.android.launcher3.wallpaper.WallpaperDownloadWorker
import com.welrovan.android.util.SharedPreferenceUtils
import java.io.IOException
import java.io.InputStream

object DailyWallpaperUtils {
    /**
     * Extracts "<folder>.zip" from assets only when the files directory has no entry with the
     * folder name, then saves that name so later reads agree.
     */
    private fun checkForUnzip(context: Context) {
        val wallpaperUnzipFolder = SharedPreferenceUtils.getInstance(context).mDefaultSharedPreferences
            .getString(WallpaperDownloadWorker.WALLPAPER_UNZIP_FOLDER, "wallpaper")!!
        val files = context.fileList()
        if (!files.contains(wallpaperUnzipFolder)) {
            val wallpaperZipFile = "$wallpaperUnzipFolder.zip"
            DecompressUtils.unzipFromAssets(context, wallpaperZipFile, null)
            SharedPreferenceUtils.getInstance(context).mDefaultSharedPreferences
                .putString(WallpaperDownloadWorker.WALLPAPER_UNZIP_FOLDER, wallpaperUnzipFolder)
        }
    }

    fun getNextWallpaperBitmap(context: Context): String {
        checkForUnzip(context)

        val wallpaperUnzipFolder = SharedPreferenceUtils.getInstance(context).mDefaultSharedPreferences
            .getString(WallpaperDownloadWorker.WALLPAPER_UNZIP_FOLDER, "wallpaper")
        val lastFileName = SharedPreferenceUtils.getInstance(context).mDefaultSharedPreferences
            .getString(WallpaperDownloadWorker.WALLPAPER_CURRENT, "")
        val uncompressFolder = context.getFileStreamPath(wallpaperUnzipFolder)
        // list() is null when the folder is missing or not a directory, and an empty string is
        // returned then.
        if (uncompressFolder.list() != null) {
            val pathList = uncompressFolder.list().toList()
            // Advance to the file after the last shown one, wrapping around
            var datePosition = 0
            if (lastFileName != null && lastFileName.isNotEmpty() && pathList.contains(lastFileName))
                // Example: files [a, b, c] with last "c" gives (2+1) % 3 = 0, so "a"; an unknown
                // or empty last name starts at index 0.
                datePosition = (pathList.indexOf(lastFileName)+1) % pathList.size
            SharedPreferenceUtils.getInstance(context).mDefaultSharedPreferences
                .putString(WallpaperDownloadWorker.WALLPAPER_CURRENT, pathList[datePosition])
            return "${uncompressFolder.absolutePath}/${pathList[datePosition]}"
        }
        return ""
    }

    @Throws(IOException::class)
    fun setWallpaperBitmap(context: Context, inputStream: InputStream) {
        // use closes the caller's stream even when setStream throws; the IOException still
        // propagates.
        inputStream.use {
            val wallpaperManager = WallpaperManager.getInstance(context)
            wallpaperManager.setStream(it)
        }
    }
}
