/*
 * Runs TypeTagWorker directly against a MockWebServer whose responses each test queues. The server
 * URL is passed through the ServerUrl property, and the remote-config default should_fetch_typetag
 * is set to true. For a good JSON reply, the test checks the request path and its product_id, the
 * two stored type tags, the search URL template, and that hotwords work was enqueued. For a 503
 * reply, it checks that the worker asks for a retry and stores no tag.
 */
package com.welrovan.android.util

import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import browserinternal.SearchConfig
import browserinternal.SharedPreferenceUtils
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TypeTagWorkerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.start()
        System.setProperty(ServerUrl.PROPERTY, server.url("/").toString())
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("should_fetch_typetag" to true))
    }

    @After
    fun tearDown() {
        System.clearProperty(ServerUrl.PROPERTY)
        server.shutdown()
    }

    /**
     * Builds a fresh worker and blocks on doWork, so the result is the worker's own Result without
     * WorkManager scheduling anything.
     */
    private fun run() = runBlocking { TestListenableWorkerBuilder<TypeTagWorker>(app).build().doWork() }

    @Test
    fun typeTagsAndSearchUrlAreStoredAndHotWordsScheduled() {
        server.enqueue(MockResponse().setBody(
            """{"partnerTypeTag":"p-7","hotwordTypeTag":"h-7","searchUrl":"https://search.example/s?src=%24%7BPLACEMENT%7D&q="}"""))

        assertEquals(ListenableWorker.Result.success(), run())

        val request = server.takeRequest().requestUrl!!
        assertEquals("/typetag.example/getSpectrumTagId", request.encodedPath)
        assertEquals(app.packageName, request.queryParameter("product_id"))
        val prefs = SharedPreferenceUtils.getInstance(app)
        assertEquals("p-7", prefs.getString("partner_type_tag", null))
        assertEquals("h-7", prefs.getString("hotword_type_tag", null))
        assertEquals("https://search.example/s?src=search_homepage&q=", SearchConfig.getSearchUrl("search_homepage"))
        // Work tagged with HotwordsWorker's class name must exist, which shows that the success
        // path schedules that worker.
        assertFalse(WorkManager.getInstance(app).getWorkInfosByTag(
            com.welrovan.android.worker.HotwordsWorker::class.java.name).get().isEmpty())
    }

    @Test
    fun aServerErrorIsRetriedAndStoresNothing() {
        // Only this one response is queued, so the worker's single request gets the 503.
        server.enqueue(MockResponse().setResponseCode(503))

        assertEquals(ListenableWorker.Result.retry(), run())
        assertNull(SharedPreferenceUtils.getInstance(app).getString("partner_type_tag", null))
    }
}
