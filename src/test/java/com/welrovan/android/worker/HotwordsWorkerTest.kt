/*
 * Checks HotwordsWorker against a local MockWebServer, whose base URL reaches the app through the
 * ServerUrl system property. One test stores a type tag in the default shared preferences and
 * expects the keywords of the canned reply to end up in HotwordsStore in reply order. The other
 * leaves the tag unset and expects a retry, with no request reaching the server.
 */
package com.welrovan.android.worker

import android.preference.PreferenceManager
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import com.welrovan.android.hotwords.HotwordsStore
import com.welrovan.android.util.ServerUrl
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HotwordsWorkerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.start()
        // Set before any worker runs and cleared in tearDown, so later tests never read the URL of
        // a server that has shut down.
        System.setProperty(ServerUrl.PROPERTY, server.url("/").toString())
    }

    @After
    fun tearDown() {
        System.clearProperty(ServerUrl.PROPERTY)
        server.shutdown()
    }

    /**
     * Builds the worker directly and calls doWork, outside WorkManager scheduling and constraints,
     * so the Result it returns can be compared.
     */
    private fun run() = runBlocking { TestListenableWorkerBuilder<HotwordsWorker>(app).build().doWork() }

    @Test
    fun fetchedHotwordsAreStored() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("hotword_type_tag", "partner-7").commit()
        server.enqueue(MockResponse().setBody(
            """{"keywords":[{"keyword":"cheap flights","redirect_url":"https://r.example/1"},{"keyword":"hotels","redirect_url":"https://r.example/2"}]}"""))

        assertEquals(ListenableWorker.Result.success(), run())
        assertEquals(listOf("cheap flights", "hotels"), HotwordsStore.getInstance().getHotwords().map { it.keyword })
    }

    @Test
    fun withoutTypeTagTheWorkIsRetriedAndNothingIsFetched() {
        assertEquals(ListenableWorker.Result.retry(), run())
        // Zero requests shows that the missing tag stops the worker before it goes to the network.
        assertEquals(0, server.requestCount)
    }
}
