/*
 * Runs the wallpaper download worker against a mock HTTP server, with remote config pointing it at
 * a zip of two PNGs. It checks what the worker leaves behind: the unpacked files, the saved
 * preferences, the home-screen icon and the work result. The last two tests start the wallpaper
 * activity directly. One checks that it sets a wallpaper on a running launcher, and the other that
 * it closes at once without icon bounds. WallpaperStreamShadow catches the bytes written as
 * wallpaper, and ServerUrl.PROPERTY is set so the app's requests reach the mock server.
 */
package com.android.launcher3.wallpaper

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Looper
import android.preference.PreferenceManager
import android.view.ViewGroup
import android.widget.TextView
import androidx.work.Configuration
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import ch.android.launcher.LawnchairLauncher
import com.android.launcher3.Launcher
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.welrovan.android.util.ServerUrl
import com.welrovan.android.wallpaper.WallpaperActivity
import com.welrovan.android.worker.WallpaperStreamShadow
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.ByteArrayOutputStream
import java.io.File
import java.lang.ref.WeakReference
import java.time.Duration
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [WallpaperStreamShadow::class])
class WallpaperDownloadWorkerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)

    /**
     * This is the answer for the wallpaper zip; each test that runs the worker sets it first, and
     * any test that leaves it gets a 404.
     */
    private var wallpaperSet: MockResponse = MockResponse().setResponseCode(404)

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            // Only the zip's path gets the chosen answer, and any other request gets an empty 200.
            // The expected path is the configured file URL's host and path, which is how the test
            // expects that URL to arrive under the server base.
            override fun dispatch(request: RecordedRequest) =
                if (request.path == "/wallpapers.example/set2.zip") wallpaperSet else MockResponse()
        }
        server.start()
        System.setProperty(ServerUrl.PROPERTY, server.url("/").toString())
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        // The config asks for version 2 unpacked into set2, and the tests read those two values
        // back from the preferences.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("wallpaper_url_config" to
            """{"version": 2, "file_url": "https://wallpapers.example/set2.zip", "unzip_folder_name": "set2"}"""))
    }

    @After
    fun tearDown() {
        System.clearProperty(ServerUrl.PROPERTY)
        server.shutdown()
    }

    /**
     * Builds a 4×4 bitmap filled with one color and compresses it losslessly, so each zip entry is
     * a small valid PNG.
     */
    private fun png(): ByteArray = ByteArrayOutputStream().also {
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF0000FF.toInt()) }.compress(Bitmap.CompressFormat.PNG, 100, it)
    }.toByteArray()

    private fun zip(): Buffer {
        val bytes = ByteArrayOutputStream()
        // Both entries sit under set2/, the folder name the config gives, and the first test
        // expects them unpacked to filesDir/set2.
        ZipOutputStream(bytes).use { zip ->
            for (name in listOf("set2/a.png", "set2/b.png")) {
                zip.putNextEntry(ZipEntry(name))
                zip.write(png())
                zip.closeEntry()
            }
        }
        return Buffer().write(bytes.toByteArray())
    }

    /**
     * Calls doWork directly inside runBlocking rather than going through WorkManager, so the
     * Result returned is the worker's own.
     */
    private fun runWorker(): ListenableWorker.Result =
        runBlocking { (TestListenableWorkerBuilder<WallpaperDownloadWorker>(app).build() as CoroutineWorker).doWork() }

    @Test
    fun newWallpaperSetIsDownloadedUnpackedAndItsIconTappedOnTheHomeScreenWithItsBounds() {
        wallpaperSet = MockResponse().setBody(zip())
        // The launcher is built before the worker runs, so the worker finds a running launcher to
        // add the icon to.
        val launcher = Robolectric.buildActivity(LawnchairLauncher::class.java).setup().get()

        assertEquals(ListenableWorker.Result.success(), runWorker())

        assertTrue(File(app.filesDir, "set2/b.png").isFile)
        assertEquals("set2", prefs.getString("wallpaper_path", null))
        assertEquals(2, prefs.getInt("wallpaper_version_code", 0))
        val home = launcher.findViewById<ViewGroup>(com.welrovan.android.R.id.home_shortcuts)
        // single fails unless exactly one child is labelled Wallpaper, so a missing or duplicated
        // icon fails the test.
        val icon = (0 until home.childCount).map { home.getChildAt(it) as TextView }.single { it.text == "Wallpaper" }
        icon.performClick()
        val started = shadowOf(launcher).nextStartedActivity
        assertEquals(WallpaperActivity::class.java.name, started.component!!.className)
        // The icon's tap is expected to pass its on-screen bounds, which decide whether
        // WallpaperActivity stays open (see the last test).
        assertNotNull(started.sourceBounds)
    }

    @Test
    fun withNoLauncherRunningTheIconIsNotMarkedAsMade() {
        // Replaces Launcher's static reference with an empty one, so the worker finds no running
        // launcher.
        Launcher::class.java.getDeclaredField("sLauncher").apply { isAccessible = true }.set(null, WeakReference<Launcher>(null))
        wallpaperSet = MockResponse().setBody(zip())

        assertEquals(ListenableWorker.Result.success(), runWorker())
        assertEquals(2, prefs.getInt("wallpaper_version_code", 0))
        assertFalse(prefs.getBoolean("wallpaper_shortcut_created", false))
    }

    @Test
    fun failedDownloadIsRetriedAndKeepsTheOldSet() {
        wallpaperSet = MockResponse().setResponseCode(500)

        // A 500 for the zip gives retry. The version stays at the 0 default, so nothing from the
        // failed set is recorded.
        assertEquals(ListenableWorker.Result.retry(), runWorker())
        assertEquals(0, prefs.getInt("wallpaper_version_code", 0))
    }

    @Test
    fun wallpaperShortcutSetsTheNextWallpaperOnTheRunningLauncher() {
        // Creates a set1 folder holding one PNG and sets wallpaper_path to name it, as a past
        // download would leave them.
        val folder = File(app.filesDir, "set1").apply { mkdirs() }
        File(folder, "a.png").writeBytes(png())
        prefs.edit().putString("wallpaper_path", "set1").apply()
        val launcher = Robolectric.buildActivity(LawnchairLauncher::class.java).setup().get()

        // These are the bounds of a 96×96 icon at (100, 200); with bounds present, the activity
        // waits instead of finishing.
        val intent = Intent(app, WallpaperActivity::class.java).apply { sourceBounds = Rect(100, 200, 196, 296) }
        val activity = Robolectric.buildActivity(WallpaperActivity::class.java, intent).setup().get()
        assertTrue(launcher.wallpaperChanged)
        assertNotNull(launcher.findViewById<android.view.View>(com.welrovan.android.R.id.launcher).background)
        // The activity is still open here, and it has finished once the looper has advanced one
        // second.
        assertFalse(activity.isFinishing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(activity.isFinishing)
        val end = System.currentTimeMillis() + 10_000
        // The wallpaper bytes are not written by idling the main looper, so the test polls every
        // 20 ms, for up to 10 s, until the shadow records them.
        while (WallpaperStreamShadow.stream == null && System.currentTimeMillis() < end) Thread.sleep(20)
        assertNotNull(WallpaperStreamShadow.stream)
    }

    @Test
    fun wallpaperActivityWithoutIconBoundsClosesAtOnce() {
        val activity = Robolectric.buildActivity(WallpaperActivity::class.java, Intent(app, WallpaperActivity::class.java)).setup().get()
        assertTrue(activity.isFinishing)
    }
}
