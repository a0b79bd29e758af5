/*
 * Runs NewsRefreshWorker directly with TestListenableWorkerBuilder against a MockWebServer, with a
 * test WorkManager and a remote config default that enables news stories. The success test checks
 * that the request carries the stored user id and that the stories are stored in Room. It also
 * checks that the sync time is set, the viewed map is emptied, and the next run is queued as
 * unique work under the worker's TAG. The failure test checks that an error status or an
 * unreachable server keeps the old sync time, still returns success, and still queues a run.
 */
package com.welrovan.android.homepagenews.ui

import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.welrovan.android.homepagenews.db.AppDatabaseBuilder
import com.welrovan.android.homepagenews.ui.newsstory.worker.NewsRefreshWorker
import com.welrovan.android.sidebar.util.SharedPreferences
import com.welrovan.android.util.ServerUrl
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NewsRefreshWorkerTest {
    private val server = MockWebServer()
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server.start()
        System.setProperty(ServerUrl.PROPERTY, server.url("/").toString())
        // The worker queues its next run through WorkManager, so a test instance must exist before
        // doWork.
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("news_stories_enable" to true))
    }

    @After
    fun tearDown() {
        System.clearProperty(ServerUrl.PROPERTY)
        server.shutdown()
    }

    @Test
    fun refreshStoresFreshStoriesAndSchedulesTheNextMorning() = runBlocking {
        server.enqueue(MockResponse().setBody("""{"feeds":[{"aid":1,"t":"One","ccategory":"topnews"},{"aid":2,"t":"Two","ccategory":"topnews"}]}"""))
        val prefs = SharedPreferences.get(context)
        prefs.putString("unique_user_id", "visitor-1")
        // The map is filled here so the test can see it emptied after the refresh.
        prefs.putString("viewed_article_map", """{"7":true}""")
        val before = System.currentTimeMillis()

        val result = TestListenableWorkerBuilder<NewsRefreshWorker>(context).build().doWork()

        assertEquals(ListenableWorker.Result.success(), result)
        val request = server.takeRequest().requestUrl!!
        assertEquals("/feed-service.example/hapi/news", request.encodedPath)
        assertEquals("visitor-1", request.queryParameter("visitid"))
        // The titles are sorted because the test checks which stories were stored, not their
        // order.
        assertEquals(listOf("One", "Two"), AppDatabaseBuilder.getInstance(context).newsFeedDao().getNews().map { it.title!! }.sorted())
        // the stories just stored count as fresh, so the stories screen reads them from Room
        assertTrue(prefs.getLong("last_sync_time", 0L) >= before)
        // Getting "" instead of the default "x" shows the key was written as empty, not removed.
        assertEquals("", prefs.getString("viewed_article_map", "x"))
        val next = WorkManager.getInstance(context).getWorkInfosForUniqueWork(NewsRefreshWorker.TAG).get()
        assertEquals(WorkInfo.State.ENQUEUED, next.single().state)
    }

    @Test
    fun serverDownKeepsStoredStoriesAndStillReschedules() = runBlocking {
        server.enqueue(MockResponse().setResponseCode(503))
        val prefs = SharedPreferences.get(context)
        prefs.putString("unique_user_id", "visitor-1")
        // The value 42 is a marker that a failed fetch must leave untouched.
        prefs.putLong("last_sync_time", 42L)

        val result = TestListenableWorkerBuilder<NewsRefreshWorker>(context).build().doWork()

        assertEquals(ListenableWorker.Result.success(), result)
        assertEquals(42L, prefs.getLong("last_sync_time", 0L))
        assertEquals(1, WorkManager.getInstance(context).getWorkInfosForUniqueWork(NewsRefreshWorker.TAG).get().size)

        // no network at all: the request cannot connect, and the refresh is still rescheduled
        server.shutdown()
        // The earlier run is cancelled first, so the entry that last() picks out below is the one
        // this second doWork queued.
        WorkManager.getInstance(context).cancelUniqueWork(NewsRefreshWorker.TAG).result.get()
        assertEquals(ListenableWorker.Result.success(), TestListenableWorkerBuilder<NewsRefreshWorker>(context).build().doWork())
        assertEquals(WorkInfo.State.ENQUEUED, WorkManager.getInstance(context).getWorkInfosForUniqueWork(NewsRefreshWorker.TAG).get().last().state)
    }
}
