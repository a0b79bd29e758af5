/*
 * Loads the wallpaper catalogue and images over OkHttp on the IO dispatcher, and turns each
 * failure it catches into a WallpaperException whose ErrorType tells the screen what went wrong.
 * The catalogue is parsed by a Moshi list adapter built around WpRawCategoryJsonAdapter. Both the
 * category list and the per-category lists come from a fresh fetch on every call. Downloaded image
 * bytes go either to BitmapFactory, with thumbnails held in an LruCache, or straight to
 * WallpaperManager.
 */
package com.welrovan.android.wallpapers.data

import android.app.WallpaperManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import android.util.LruCache
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Types
import com.welrovan.android.util.ServerUrl
import com.welrovan.android.wallpapers.data.models.WpCategory
import com.welrovan.android.wallpapers.data.models.WpRawCategory
import com.welrovan.android.wallpapers.data.models.WpRawCategoryJsonAdapter
import json.MoshiProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.ErrorType
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.ByteArrayInputStream
import java.io.IOException

/**
 * Wallpapers from the wallpaper server, which answers [WALLPAPERS_URL] with a JSON array of
 * entries ([WpRawCategory]); the categories are the entries grouped by their "Category", in the
 * server's order. Each call fetches the list again; thumbnails are kept in memory.
 */
class WallpaperRepository(context: Context, private val client: OkHttpClient = OkHttpClient()) {
    private val appContext = context.applicationContext

    /**
     * Registers the hand-written entry adapter on a new builder from the shared Moshi, so the list
     * adapter uses it for each element.
     */
    private val adapter: JsonAdapter<List<WpRawCategory>> = MoshiProvider.get().let { moshi ->
        moshi.newBuilder().add(WpRawCategory::class.java, WpRawCategoryJsonAdapter(moshi)).build()
            .adapter(Types.newParameterizedType(List::class.java, WpRawCategory::class.java))
    }

    /**
     * Keyed by URL. LruCache's default sizing counts entries, not bytes, so at most 48 bitmaps are
     * kept.
     */
    private val thumbs = LruCache<String, Bitmap>(THUMB_CACHE_SIZE)

    /**
     * groupBy keeps first-seen order, so entries A, B, A give A (count 2, thumb of the first A)
     * and then B (count 1). An empty list gives no categories.
     */
    suspend fun getCategories(): List<WpCategory> =
        getWallpapers().groupBy { it.category }.map { (name, items) -> WpCategory(name, items.first().imageThumb, items.size) }

    /**
     * Fetches the whole list and filters it, so an unknown category yields an empty list rather
     * than an error.
     */
    suspend fun getWallpapers(category: String): List<WpRawCategory> = getWallpapers().filter { it.category == category }

    private suspend fun getWallpapers(): List<WpRawCategory> = withContext(Dispatchers.IO) { fetchWallpapers() }

    private fun fetchWallpapers(): List<WpRawCategory> {
        // Checked first, so an offline device gets NO_INTERNET without any request being made.
        if (!isOnline()) throw WallpaperException(ErrorType.NO_INTERNET)
        return try {
            // Moshi's malformed-JSON errors are IOExceptions and missing or null required keys
            // raise JsonDataException, so both end up as SERVER. A WallpaperException thrown
            // inside the block passes through unchanged.
            client.newCall(Request.Builder().url(ServerUrl.of(WALLPAPERS_URL)).build()).execute().use { response ->
                if (!response.isSuccessful) throw WallpaperException(ErrorType.SERVER)
                adapter.fromJson(response.body!!.string()) ?: throw WallpaperException(ErrorType.SERVER)
            }
        } catch (e: IOException) {
            throw WallpaperException(ErrorType.SERVER, e)
        } catch (e: JsonDataException) {
            throw WallpaperException(ErrorType.SERVER, e)
        }
    }

    /** A thumbnail, kept in memory once loaded. */
    suspend fun getThumbnail(url: String): Bitmap =
        thumbs.get(url) ?: getImage(url).also { thumbs.put(url, it) }

    suspend fun getImage(url: String): Bitmap = withContext(Dispatchers.IO) {
        val bytes = download(url)
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: throw WallpaperException(ErrorType.IMAGE_LOAD)
    }

    /** Sets the image at [url] as the wallpaper of [which] (WallpaperManager.FLAG_SYSTEM and/or FLAG_LOCK). */
    suspend fun setWallpaper(url: String, which: Int) = withContext(Dispatchers.IO) {
        val bytes = download(url)
        try {
            WallpaperManager.getInstance(appContext).setStream(ByteArrayInputStream(bytes), null, true, which)
        } catch (e: IOException) {
            throw WallpaperException(ErrorType.IMAGE_LOAD, e)
        }
    }

    /**
     * Shared by both image paths: HTTP error codes and I/O failures become IMAGE_LOAD.
     */
    private fun download(url: String): ByteArray = try {
        client.newCall(Request.Builder().url(ServerUrl.of(url)).build()).execute().use { response ->
            if (!response.isSuccessful) throw WallpaperException(ErrorType.IMAGE_LOAD)
            response.body!!.bytes()
        }
    } catch (e: IOException) {
        throw WallpaperException(ErrorType.IMAGE_LOAD, e)
    }

    @Suppress("DEPRECATION")
    private fun isOnline(): Boolean {
        val manager = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.activeNetworkInfo?.isConnected == true
    }

    companion object {
        const val WALLPAPERS_URL = "https://wallpapers.example/wallpapers.json"
        private const val THUMB_CACHE_SIZE = 48
    }
}
