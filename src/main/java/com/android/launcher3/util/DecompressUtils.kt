package com.android.launcher3.util

import android.content.Context
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.zip.ZipInputStream

/** Unpacks wallpaper archives into the app's files. */
object DecompressUtils {

    /** Writes every entry of the zip [input] under [destDir]; entries that would land outside it are refused. */
    @JvmStatic
    @Throws(IOException::class)
    fun unzip(input: InputStream, destDir: String) {
        val root = File(destDir).canonicalFile
        ZipInputStream(input).use { zip ->
            var entry = zip.nextEntry
            while (entry != null) {
                val target = File(root, entry.name).canonicalFile
                if (!target.path.startsWith(root.path + File.separator)) throw IOException("Bad zip entry: ${entry.name}")
                if (entry.isDirectory) {
                    target.mkdirs()
                } else {
                    target.parentFile?.mkdirs()
                    target.outputStream().use { zip.copyTo(it) }
                }
                zip.closeEntry()
                entry = zip.nextEntry
            }
        }
    }

    /** Unpacks the asset [assetName] into [destDir], or into the app's files folder when it is null. */
    @JvmStatic
    @Throws(IOException::class)
    fun unzipFromAssets(context: Context, assetName: String, destDir: String?) {
        context.assets.open(assetName).use { unzip(it, destDir ?: context.filesDir.absolutePath) }
    }
}
