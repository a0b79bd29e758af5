/*
 * Downloads a wallpaper pack as a zip file when the remote config advertises a newer version than
 * the one stored in shared preferences. The pack is then unpacked into app storage, and a
 * wallpaper shortcut may be added to the launcher. runAt schedules the worker once a day, and
 * performWork does one check per run. performWork suspends on an asynchronous HTTP callback and
 * turns its outcome into a WorkManager result. It records the installed version and folder name in
 * preferences, so later runs skip versions that are already applied.
 */
package com.android.launcher3.wallpaper

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.text.Html
import android.text.TextUtils
import androidx.annotation.Keep
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import ch.android.launcher.network.Http
import ch.android.launcher.network.HttpResult
import ch.android.launcher.network.HttpStatusListener
import com.android.launcher3.Launcher
import com.android.launcher3.R
import com.android.launcher3.util.DecompressUtils
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.welrovan.android.util.SharedPreferenceUtils
import com.welrovan.android.wallpaper.WallpaperActivity
import com.welrovan.android.worker.BaseLauncherWorker
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class WallpaperDownloadWorker(context: Context, workParams: WorkerParameters):
    BaseLauncherWorker(context, workParams) {
    /**
     * Returns Success whenever there is nothing to do: the JSON is missing or unparsable into
     * null, the remote version is 1 or lower, the stored version is already at least as high, or
     * the folder name is absent.
     */
    override suspend fun performWork(): Result {
        // Defaults to 0 when no pack has been installed yet, so any advertised version above 1
        // triggers a download.
        val wallpaperVersion = SharedPreferenceUtils.getInstance(context).mDefaultSharedPreferences
                .getInt(WALLPAPER_VERSION_CODE, 0)
        val payload = FirebaseRemoteConfig.getInstance()
                .getString(WALLPAPER_PAYLOAD_CONFIG)
        val download = Gson().fromJson(payload, WallpaperConfig::class.java)
        if (download != null && download.version > 1 && wallpaperVersion < download.version && download.fileName != null) {
            // A config whose version and folder are set but whose URL is empty is treated as
            // temporary, so WorkManager retries later.
            if (TextUtils.isEmpty(download.fileUrl)) return Result.Retry()

            // The version goes into the local zip name; for example, version 5 is saved as
            // "5_wallpaper.zip" in private files.
            val fileName = "${download.version}_wallpaper.zip"
            // Decodes HTML entities that may appear in the configured URL string.
            val wallpaperUrl = Html.fromHtml(download.fileUrl).toString()
            if (wallpaperUrl.isEmpty()) {
                return Result.Success()
            }
            // Suspends until the callback resumes; the isActive checks keep a cancelled coroutine
            // from being resumed.
            return suspendCancellableCoroutine { continuation ->
                Http.get(wallpaperUrl, object : HttpStatusListener {
                    override fun onError(ex: Throwable) {
                        if(continuation.isActive)
                            continuation.resume(Result.Retry())
                    }
                    // Writes the body to disk before unzipping because unzip reads the saved file
                    // back through openFileInput.
                    @Throws(IOException::class)
                    override fun onSuccess(result: HttpResult?) {
                        val inputStream = result?.responseStream()
                        if (inputStream != null) {
                            writeToFile(fileName, inputStream)
                        } else {
                            if(continuation.isActive)
                                continuation.resume(Result.Retry())
                            return
                        }
                        // Reads the previous folder name before it is overwritten, so it can be
                        // passed to removeOldData after the new pack is in place.
                        val oldData = SharedPreferenceUtils.getInstance(context).mDefaultSharedPreferences
                                .getString(WALLPAPER_UNZIP_FOLDER, "")
                        DecompressUtils.unzip(context.openFileInput(fileName), context.filesDir.absolutePath)
                        // The version and folder name are stored only after unzip returns, so a
                        // pack is recorded only once it has been extracted.
                        SharedPreferenceUtils.getInstance(context).mDefaultSharedPreferences
                                .putString(WALLPAPER_UNZIP_FOLDER, download.fileName)
                        SharedPreferenceUtils.getInstance(context).mDefaultSharedPreferences
                                .putInt(WALLPAPER_VERSION_CODE, download.version)
                        // The downloaded zip is no longer needed once it has been extracted.
                        removeOldData(fileName)
                        removeOldData(oldData)
                        // The shortcut is added at most once. The flag is set only when a Launcher
                        // instance exists, so if none exists, a later successful run tries again.
                        val prefs = FirebaseRemoteConfig.getInstance()
                                .getBoolean("enable_wallpaper")
                        if (prefs && !SharedPreferenceUtils.getInstance(context).mDefaultSharedPreferences
                                        .getBoolean(WALLPAPER_SHORTCUT_CREATED, false)) {
                            val shortcutIntent = Intent()
                            val shortcutInfo = ComponentName(context.packageName,
                                    WallpaperActivity::class.java.canonicalName!!)
                            shortcutIntent.component = shortcutInfo

                            val label = try {
                                val activityInfo = context.packageManager
                                        .getActivityInfo(shortcutInfo, 0)
                                // Falls back to "Wallpaper" only when the activity cannot be
                                // found.
                                activityInfo.nonLocalizedLabel.toString()
                            } catch (e: PackageManager.NameNotFoundException) {
                                "Wallpaper"
                            }

                            val previewBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.wallpaper_widget_preview)
                            if (Launcher.getLauncher(context) != null) {
                                Launcher.getLauncher(context).addShortcut(shortcutIntent,
                                        label, previewBitmap, WALLPAPER_SHORTCUT_ID)
                                SharedPreferenceUtils.getInstance(context).mDefaultSharedPreferences
                                        .putBoolean(WALLPAPER_SHORTCUT_CREATED, true)
                            }
                        }
                        if(continuation.isActive)
                            continuation.resume(Result.Success())
                    }
                })
            }
        }
        return Result.Success()
    }

    /**
     * Ignores null or empty names, such as the "" default stored before any pack was installed.
     */
    private fun removeOldData(fileName: String?) {
        if (fileName != null && !fileName.isEmpty()) {
            context.deleteFile(fileName)
        }
    }

    /**
     * Copies the whole stream into a private file, replacing any file with the same name; use
     * closes the output even if copying throws.
     */
    @Throws(IOException::class)
    private fun writeToFile(fileName: String?, `in`: InputStream) {
        context.openFileOutput(fileName, Context.MODE_PRIVATE).use { out ->
            `in`.copyTo(out)
            `in`.close()
        }
    }

    companion object {
        const val WALLPAPER_SHORTCUT_ID = 123422121L
        const val WALLPAPER_UNZIP_FOLDER = "wallpaper_path"
        const val WALLPAPER_CURRENT = "current_wallpaper"
        private const val WALLPAPER_VERSION_CODE = "wallpaper_version_code"
        private const val WALLPAPER_PAYLOAD_CONFIG = "wallpaper_url_config"
        private const val WALLPAPER_SHORTCUT_CREATED = "wallpaper_shortcut_created"

        /**
         * Runs every 24 hours after an initial delay in minutes, only on a connected network with
         * battery not low. KEEP leaves any already-enqueued work with this tag unchanged, so a new
         * delay is ignored then.
         */
        @JvmStatic
        fun runAt(applicationContext: Context, delay: Int) {
            val constraint = Constraints.Builder()
                .setRequiresBatteryNotLow(true)
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val workRequest = PeriodicWorkRequest.Builder(WallpaperDownloadWorker::class.java, 24, TimeUnit.HOURS)
                .setInitialDelay(delay.toLong(), TimeUnit.MINUTES)
                .setConstraints(constraint)
                .build()
            WorkManager.getInstance(applicationContext).enqueueUniquePeriodicWork(TAG, ExistingPeriodicWorkPolicy.KEEP, workRequest)
        }

        const val TAG = "##WallpaperDownloadWorker"
    }

    /**
     * Keep stops code shrinking from removing or renaming the fields Gson fills by reflection from
     * the remote config JSON.
     */
    @Keep
    class WallpaperConfig {
        @SerializedName("version")
        var version: Int = 0
        @SerializedName("file_url")
        var fileUrl: String? = null
        /**
         * The name of the folder the pack unzips into, recorded under WALLPAPER_UNZIP_FOLDER.
         */
        @SerializedName("unzip_folder_name")
        var fileName: String? = null
    }
}
