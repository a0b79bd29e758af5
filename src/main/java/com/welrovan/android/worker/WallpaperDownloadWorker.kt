/*
 * Checks remote config for a newer wallpaper package and, when one exists, downloads the zip,
 * unpacks it into the app's files directory and records the new version. performWork compares the
 * stored version with the parsed config, then blocks on a latch until the download callback
 * finishes. The callback writes the result it picked into the shared result variable, or leaves it
 * null on full success. The final preference writes and file cleanup run on the main looper, and
 * only then is the latch released. The two companion helpers handle saving and deleting files in
 * the app's private storage.
 */
package com.welrovan.android.worker

import android.content.Context
import android.os.Handler
import android.text.Html
import android.text.TextUtils
import androidx.work.WorkerParameters
import browserinternal.DownloadCallback
import browserinternal.FileDownloader
import browserinternal.HttpResult
import browserinternal.LogUtils
import browserinternal.SharedPreferenceUtils
import browserinternal.ZipUtils
import browserinternal.bxg
import browserinternal.dil
import browserinternal.djd
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.io.InputStream
import java.util.concurrent.CountDownLatch

class WallpaperDownloadWorker(context: Context, workParams: WorkerParameters) : BaseLauncherWorker(context, workParams) {
    @Throws(InterruptedException::class)
    override suspend fun performWork(): Result {
        LogUtils.log("checking for download")

        var result: Result? = null

        val preferenceProvider = SharedPreferenceUtils.getInstance()
        val currentVersion = preferenceProvider.preferences
            .getInt(WALLPAPER_VERSION_CODE, 0)

        val config = dil().d(
                FirebaseRemoteConfig.getInstance().getString("wallpaper_url_config"),
                WallpaperConfig::class.java
        )
        // A download starts only when the remote version is above 1 and above the stored one. For
        // example, stored 2 and remote 3 downloads, while stored 3 and remote 3 skips. With
        // nothing stored the stored version is 0, so any remote version of 2 or more qualifies.
        if (config != null && 1 < config.version && currentVersion < config.version && config.fileName != null) {
            // a newer version is available, make sure there is a URL to download it from
            if (TextUtils.isEmpty(config.fileUrl)) {
                // A newer version with no URL is retried later rather than marked done.
                return Result.retry()
            }

            // The zip is named after the remote version, for example version 5 gives
            // "5_wallpaper.zip".
            val fileName = "${config.version}_wallpaper.zip"

            // the file URL will be used here
            val downloadUrl = Html.fromHtml(config.fileUrl).toString()
            if (downloadUrl.isNotEmpty()) {
                // Each callback path counts this latch down exactly once, so await below returns
                // only after the download either failed or was fully processed.
                val countDownLatch = CountDownLatch(1)
                FileDownloader.download(downloadUrl, object : DownloadCallback {
                    override fun onError(error: Throwable?) {
                        // The callback cannot return a value, so it sets result, which is read
                        // after await at the end of performWork.
                        result = Result.retry()
                        error!!.message
                        FirebaseCrashlytics.getInstance().recordException(error)
                        countDownLatch.countDown()
                    }

                    override fun onSuccess(httpResult: HttpResult) {
                        val zipStream = httpResult.openStream()
                        // A response with no body is treated as a failed attempt and retried.
                        if (zipStream == null) {
                            result = Result.retry()
                            countDownLatch.countDown()
                            return
                        }
                        saveStreamToFile(this@WallpaperDownloadWorker, fileName, zipStream)

                        // now unzip the downloaded file
                        val preferenceProvider = SharedPreferenceUtils.getInstance()
                        // The previously stored name is read before the main-looper block
                        // overwrites FILE_PATH, so the old entry can be deleted afterwards.
                        val oldFileName = preferenceProvider.preferences.getString(FILE_PATH, "")
                        ZipUtils.unzip(context.openFileInput(fileName), context.filesDir.absolutePath)
                        // The latch is released only at the end of this posted block, so
                        // performWork returns only after the new version and path are stored.
                        Handler(context.mainLooper).post {
                            //set the prefs
                            val preferenceProvider = SharedPreferenceUtils.getInstance()
                            preferenceProvider.preferences
                                    .putString(FILE_PATH, config.fileName)
                            val preferenceProvider1 = SharedPreferenceUtils.getInstance()
                            preferenceProvider1.preferences
                                    .putInt(WALLPAPER_VERSION_CODE, config.version)
                            // The zip is no longer needed once extracted.
                            deleteDownloadedFile(this@WallpaperDownloadWorker, fileName)
                            deleteDownloadedFile(this@WallpaperDownloadWorker, oldFileName)
                            LogUtils.log("Download complete for ${FirebaseRemoteConfig.getInstance().getString("wallpaper_url_config")}")
                            countDownLatch.countDown()
                        }
                    }
                })
                countDownLatch.await()
            }

        }

        // A null result means either no update was needed or every step succeeded.
        return result ?: Result.success()
    }

    /**
     * With these defaults a missing version stays 0 and fails the check in performWork, and a null
     * fileName blocks the download.
     */
    data class WallpaperConfig(
            @djd("version")
            var version: Int = 0,
            @djd("unzip_folder_name")
            var fileName: String? = null,
            @djd("file_url")
            var fileUrl: String? = null
    )

    companion object {
        private const val WALLPAPER_VERSION_CODE = "wallpaper_version_code"
        private const val FILE_PATH = "wallpaper_path"

        /**
         * MODE_PRIVATE replaces any existing file of the same name. The output stream is closed by
         * use, and the input stream is closed explicitly.
         */
        private fun saveStreamToFile(worker: WallpaperDownloadWorker, fileName: String, fileStream: InputStream) {
            worker.context.openFileOutput(fileName, Context.MODE_PRIVATE).use { outputStream ->
                bxg.a(fileStream, outputStream, false)
                fileStream.close()
            }
        }

        private fun deleteDownloadedFile(worker: WallpaperDownloadWorker, fileName: String?) {
            // This also covers the "" default used when no earlier wallpaper path was stored.
            if(fileName.isNullOrEmpty()) {
                return
            }

            worker.context.deleteFile(fileName)
        }
    }
}
