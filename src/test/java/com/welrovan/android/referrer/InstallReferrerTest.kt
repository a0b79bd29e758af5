/*
 * Checks how the app handles install referrers, using a local MockWebServer that answers every
 * request with an empty 200. The server's base URL reaches the app through the ServerUrl system
 * property. Analytics events are told apart by request path under /analytics.example/, and
 * events() collects them into the shared seen list. WorkManager runs on a synchronous executor, so
 * any work the app enqueues runs on the thread that enqueues it. The tests cover four cases: a
 * referrer broadcast, a worker started with no referrer, the Play referrer service, and the cap on
 * retry attempts.
 */
package com.welrovan.android.referrer

import android.content.Intent
import android.os.Looper
import android.preference.PreferenceManager
import androidx.work.Configuration
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import com.welrovan.android.playInstallReferrerService
import com.welrovan.android.util.ServerUrl
import com.welrovan.android.worker.PlayReferrerWorker
import com.welrovan.android.worker.ReferrerWorker
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class InstallReferrerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)
    /**
     * Keeps every request taken from the server across events() calls, so a later call with
     * waitMillis 0 can still filter requests drained by an earlier call.
     */
    private val seen = mutableListOf<RecordedRequest>()

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse()
        }
        server.start()
        // This must be set before the app makes any request, so that its server URL points at the
        // mock server. tearDown clears it again.
        System.setProperty(ServerUrl.PROPERTY, server.url("/").toString())
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
    }

    @After
    fun tearDown() {
        System.clearProperty(ServerUrl.PROPERTY)
        server.shutdown()
    }

    /**
     * Drains the server for the whole waitMillis in 100 ms polls rather than stopping at the first
     * match, so exact counts also catch late duplicates. With waitMillis 0 the loop does not run,
     * and only requests already in seen are filtered.
     */
    private fun events(name: String, waitMillis: Long = 3000): List<RecordedRequest> {
        val end = System.currentTimeMillis() + waitMillis
        while (System.currentTimeMillis() < end) {
            server.takeRequest(100, TimeUnit.MILLISECONDS)?.let { seen.add(it) }
        }
        return seen.filter { it.requestUrl!!.encodedPath == "/analytics.example/$name" }
    }

    private fun broadcast(referrer: String) {
        // setPackage makes the broadcast explicit to this app. Idling the main looper lets the
        // receiver handle it before the next assertion runs.
        app.sendBroadcast(Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.packageName).putExtra("referrer", referrer))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun broadcastReferrerIsSavedAndItsInstallEventSentOnce() {
        // The bare "flag" key has no value, and the event URL is expected to carry it as an empty
        // query parameter.
        broadcast("utm_source=store&utm_medium=cpc&flag")

        assertEquals("utm_source=store&utm_medium=cpc&flag", prefs.getString("referrer", null))
        // A second broadcast with a different referrer is still processed: two
        // processing_broadcast_referrer events are expected. Only one InstallSuccess is expected,
        // and the stored source stays "store" from the first referrer.
        broadcast("utm_source=again")

        val installs = events("InstallSuccess")
        assertEquals(1, installs.size)
        val url = installs[0].requestUrl!!
        assertEquals("store", url.queryParameter("utm_source"))
        assertEquals("", url.queryParameter("flag"))
        assertEquals(2, events("processing_broadcast_referrer", 0).size)
        assertEquals("store", prefs.getString("source", null))
    }

    @Test
    fun referrerWorkerFailsWithoutAReferrer() {
        // No input data is given, so the worker has no referrer to work with and must return
        // failure.
        val worker = TestListenableWorkerBuilder<ReferrerWorker>(app).build() as CoroutineWorker
        assertEquals(ListenableWorker.Result.failure(), runBlocking { worker.doWork() })
    }

    @Test
    fun playReferrerIsReadFromTheStoreServiceAndSent() {
        // Stubs the store's referrer service with a referrer string and two timestamps. The
        // install event is expected to carry them as refc_t=11 and inst_t=22.
        playInstallReferrerService("utm_source=play&utm_medium=organic", 11L, 22L)

        // startWork returns a future. The loop idles the main looper until the future completes or
        // 10 s pass, so anything the worker posts to the main thread gets to run.
        val result = (TestListenableWorkerBuilder<PlayReferrerWorker>(app).build() as CoroutineWorker).startWork()
        val end = System.currentTimeMillis() + 10_000
        while (!result.isDone && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ListenableWorker.Result.success(), result.get())

        val install = events("InstallSuccess").single().requestUrl!!
        assertEquals("play", install.queryParameter("utm_source"))
        assertEquals("11", install.queryParameter("refc_t"))
        assertEquals("22", install.queryParameter("inst_t"))
        // With utm_medium=organic in the referrer, the event carries isOrganicInstall=1.
        assertEquals("1", install.queryParameter("isOrganicInstall"))
    }

    @Test
    fun playReferrerGivesUpAfterTooManyAttempts() {
        // A run attempt count of 6 makes the worker give up at once. It logs
        // play_referrer_max_retries_failed and sends no InstallSuccess.
        val worker = TestListenableWorkerBuilder<PlayReferrerWorker>(app).setRunAttemptCount(6).build() as CoroutineWorker
        assertEquals(ListenableWorker.Result.failure(), runBlocking { worker.doWork() })
        assertNotNull(events("play_referrer_max_retries_failed").singleOrNull())
        assertNull(events("InstallSuccess", 0).firstOrNull())
    }
}
