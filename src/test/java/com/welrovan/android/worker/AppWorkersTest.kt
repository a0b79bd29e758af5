/*
 * Runs the app's background workers under Robolectric against a MockWebServer. The server answers
 * 503 for paths under /events.example/down and an empty 200 for everything else.
 * WallpaperStreamShadow replaces WallpaperManager.setStream and keeps the written bytes in a
 * companion field, which WallpapersActivityTest also reads. Most tests call doWork directly
 * through run. The two engagement tests instead schedule unique work and use WorkManager's test
 * driver to meet its constraints and initial delay. request looks through requests already seen
 * before waiting on the server, so several lookups in one test each find their own event.
 */
package com.welrovan.android.worker

import android.app.NotificationManager
import android.app.WallpaperManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.preference.PreferenceManager
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.welrovan.android.util.ServerUrl
import com.welrovan.android.worker.engagement.LauncherDefaultMode48HoursWorker
import com.welrovan.android.worker.engagement.LauncherDefaultMode7DayWorker
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.concurrent.TimeUnit

/**
 * Robolectric 4.18.1's own WallpaperManager shadow cannot load under SDK 35 (it names an SDK 36 class), so
 * this one keeps what the app writes as the system wallpaper.
 */
@Implements(WallpaperManager::class)
class WallpaperStreamShadow {
    /**
     * Keeps only the image bytes. The crop hint, backup flag and which-screen flags are ignored,
     * so tests cannot tell a lock-screen write from a home-screen write.
     */
    @Implementation
    fun setStream(data: InputStream, visibleCropHint: Rect?, allowBackup: Boolean, which: Int): Int {
        stream = data.readBytes()
        return 1
    }

    companion object {
        /**
         * This lives in a companion object, so it keeps its value across tests until something
         * resets it.
         */
        var stream: ByteArray? = null
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [WallpaperStreamShadow::class])
class AppWorkersTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            // Only paths under /events.example/down fail, which lets one test point the pixel
            // backend at a refusing URL.
            override fun dispatch(request: RecordedRequest) =
                if (request.path!!.startsWith("/events.example/down")) MockResponse().setResponseCode(503) else MockResponse()
        }
        server.start()
        System.setProperty(ServerUrl.PROPERTY, server.url("/").toString())
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
    }

    @After
    fun tearDown() {
        System.clearProperty(ServerUrl.PROPERTY)
        server.shutdown()
    }

    /**
     * The reified W lets each test name its worker. The cast to CoroutineWorker allows doWork to
     * be called under runBlocking, and it throws ClassCastException for a worker of any other
     * kind.
     */
    private inline fun <reified W : ListenableWorker> run(): ListenableWorker.Result =
        runBlocking { (TestListenableWorkerBuilder<W>(app).build() as androidx.work.CoroutineWorker).doWork() }

    /** The first request whose path starts with [prefix], or null when none comes within a few seconds. */
    private val seen = mutableListOf<RecordedRequest>()

    /**
     * Returns a matching request from seen first. Otherwise it takes new requests, waiting up to 3
     * s for each, and records every one in seen so later lookups with other prefixes still find
     * them. It returns null as soon as one take times out.
     */
    private fun request(prefix: String): RecordedRequest? =
        seen.firstOrNull { it.path!!.startsWith(prefix) }
            ?: generateSequence { server.takeRequest(3, TimeUnit.SECONDS)?.also { seen.add(it) } }.firstOrNull { it.path!!.startsWith(prefix) }

    private fun makeOtherAppDefaultHome() {
        // A HOME resolve entry with priority 100 for another package makes that app resolve as the
        // default home screen.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), ResolveInfo().apply {
            priority = 100
            activityInfo = ActivityInfo().apply {
                packageName = "com.other.home"
                name = "com.other.home.Home"
                applicationInfo = ApplicationInfo().apply { packageName = "com.other.home" }
            }
        })
    }

    @Test
    fun appActiveWorkerSendsTheUninstallPixelAndTheActiveEvent() {
        // Points the pixel backend at /events.example/pixel on the mock server, whose path the
        // request lookup then matches.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("event_proc_backend" to "https://events.example/pixel"))
        // The stored unique_user_id is expected back as the pixel's advertisingID parameter.
        prefs.edit().putString("unique_user_id", "u-1").apply()

        assertEquals(ListenableWorker.Result.success(), run<AppActiveWorker>())

        val pixel = request("/events.example/pixel")!!.requestUrl!!
        assertEquals(app.packageName, pixel.queryParameter("applicationID"))
        assertEquals("u-1", pixel.queryParameter("advertisingID"))
        assertTrue(pixel.queryParameter("url")!!.contains("app_removed"))
        assertNotNull(request("/analytics.example/app_active"))
    }

    @Test
    fun appActiveWorkerSucceedsWhenTheBackendRefusesThePixel() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("event_proc_backend" to "https://events.example/down"))

        assertEquals(ListenableWorker.Result.success(), run<AppActiveWorker>())
        // The 503 still arrives as a request, but the worker reports success regardless.
        assertNotNull(request("/events.example/down"))
    }

    @Test
    fun dailyWallpaperWorkerSetsTheNextWallpaperOfTheFolder() {
        // With wallpaper_path "daily" and current_wallpaper "a.png", the next wallpaper in the
        // folder is expected to be b.png, which is green.
        val folder = File(app.filesDir, "daily").apply { mkdirs() }
        for ((name, color) in listOf("a.png" to 0xFFFF0000.toInt(), "b.png" to 0xFF00FF00.toInt())) {
            FileOutputStream(File(folder, name)).use {
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.PNG, 100, it)
            }
        }
        prefs.edit().putString("wallpaper_path", "daily").putString("current_wallpaper", "a.png").apply()

        assertEquals(ListenableWorker.Result.success(), run<DailyWallpaperWorker>())

        assertEquals("b.png", prefs.getString("current_wallpaper", null))
        val set = BitmapFactory.decodeByteArray(WallpaperStreamShadow.stream, 0, WallpaperStreamShadow.stream!!.size)
        assertEquals(0xFF00FF00.toInt(), set.getPixel(0, 0))
    }

    @Test
    fun dailyWallpaperWorkerFirstUnpacksTheShippedWallpapers() {
        // No wallpaper_path is set, so the worker first unpacks the shipped wallpapers into
        // "wallpaper". Two files are expected there, and one of them is applied.
        assertEquals(ListenableWorker.Result.success(), run<DailyWallpaperWorker>())

        assertEquals("wallpaper", prefs.getString("wallpaper_path", null))
        assertTrue(File(app.filesDir, "wallpaper").list()!!.size == 2)
        assertNotNull(BitmapFactory.decodeByteArray(WallpaperStreamShadow.stream, 0, WallpaperStreamShadow.stream!!.size))
    }

    @Test
    fun dailyWallpaperWorkerFailsWithoutWallpapers() {
        // No "none" folder exists under filesDir, so the worker has nothing to set and fails.
        prefs.edit().putString("wallpaper_path", "none").apply()

        assertEquals(ListenableWorker.Result.failure(), run<DailyWallpaperWorker>())
    }

    @Test
    fun defaultLauncherNotificationIsPostedWhenAnotherHomeIsDefault() {
        makeOtherAppDefaultHome()

        assertEquals(ListenableWorker.Result.success(), run<DefaultLauncherNotificationWorker>())

        val posted = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
        assertEquals(1, posted.size)
        assertNotNull(posted[0].contentIntent)
    }

    @Test
    fun defaultLauncherNotificationIsNotPostedWhenTheConfigTurnsItOff() {
        makeOtherAppDefaultHome()
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("enable_make_default_notification" to false))

        assertEquals(ListenableWorker.Result.success(), run<DefaultLauncherNotificationWorker>())
        assertTrue(shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.isEmpty())
    }

    @Test
    fun fortyEightHourWorkerRunsAfterItsDelayAndLogsWhileDefault() {
        LauncherDefaultMode48HoursWorker.scheduleWork(app)
        // The unique-work name must match the one the scheduler uses, or single() throws.
        val info = WorkManager.getInstance(app).getWorkInfosForUniqueWork("##LauncherDefaultMode48HoursWorker##").get().single()
        WorkManagerTestInitHelper.getTestDriver(app)!!.apply {
            // Meeting the constraints and initial delay makes the work run at once on the
            // synchronous executor.
            setAllConstraintsMet(info.id)
            setInitialDelayMet(info.id)
        }
        assertNotNull(request("/analytics.example/forty_eight_hour_default_launcher"))
    }

    @Test
    fun sevenDayWorkerLogsNothingWhenNotDefault() {
        makeOtherAppDefaultHome()
        LauncherDefaultMode7DayWorker.schedule(app)
        val info = WorkManager.getInstance(app).getWorkInfosForUniqueWork("##LauncherDefaultMode7DayWorker##").get().single()
        WorkManagerTestInitHelper.getTestDriver(app)!!.apply {
            setAllConstraintsMet(info.id)
            setInitialDelayMet(info.id)
        }
        val end = System.currentTimeMillis() + 10_000
        // Polls for up to 10 s until the work reaches a finished state. request then waits for the
        // event, and the assertion expects none to arrive.
        while (!WorkManager.getInstance(app).getWorkInfoById(info.id).get()!!.state.isFinished && System.currentTimeMillis() < end) Thread.sleep(20)
        assertTrue(WorkManager.getInstance(app).getWorkInfoById(info.id).get()!!.state.isFinished)
        assertNull(request("/analytics.example/seven_day_default_launcher"))
    }
}
