/*
 * Checks how NewsFeedActivity chooses its news source and lays out the list. showNews starts the
 * activity, pumps the main looper until the RecyclerView becomes visible, and asserts that the
 * shimmer placeholder is gone. Stored news under browser_news_feed with a current
 * news_last_sync_timestamp are shown without any request; otherwise the activity fetches from the
 * mock server, and after a server error it shows the stored list instead.
 */
package com.welrovan.android.newsfeed

import android.os.Looper
import android.view.View
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import browserinternal.NewsFeedAdapter
import browserinternal.NewsItem
import browserinternal.NewsItemWrapper
import com.welrovan.android.R
import com.welrovan.android.util.ServerUrl
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NewsFeedActivityTest {
    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.start()
        System.setProperty(ServerUrl.PROPERTY, server.url("/").toString())
    }

    @After
    fun tearDown() {
        System.clearProperty(ServerUrl.PROPERTY)
        server.shutdown()
    }

    private fun newsJson(vararg titles: String) = titles.joinToString(",", "[", "]") {
        """{"title":"$it","url":"https://news.example/$it","source":"Example"}"""
    }

    private fun showNews(): NewsFeedAdapter {
        val activity = Robolectric.buildActivity(NewsFeedActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rvNews)
        // Up to 500 rounds of 20 ms, about ten seconds, give the background fetch time to finish;
        // if the list never appears the loop simply ends and the shimmer assertion fails.
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (list.visibility == View.VISIBLE) break
            Thread.sleep(20)
        }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.shimmerLayout).visibility)
        // The cast fails if the list has no NewsFeedAdapter attached.
        return list.adapter as NewsFeedAdapter
    }

    @Test
    fun firstOpenFetchesTheNewsAndHeadsEachGroupOfFour() {
        server.enqueue(MockResponse().setBody("""{"news":${newsJson("a", "b", "c", "d", "e")}}"""))

        val adapter = showNews()

        // takeRequest blocks until a request is recorded, and the fetch has already been made by
        // this point.
        assertEquals("/browser-news.example/v1/news", server.takeRequest().path)
        assertEquals(5, adapter.itemCount)
        // With five items, positions 0 and 4 each start a group of four and are wrapped, while
        // position 1 is a plain NewsItem.
        assertEquals("a", (adapter.getItem(0) as NewsItemWrapper).newsItem.title)
        assertEquals("b", (adapter.getItem(1) as NewsItem).title)
        assertEquals("e", (adapter.getItem(4) as NewsItemWrapper).newsItem.title)
    }

    @Test
    fun freshStoredNewsAreShownWithoutAFetch() {
        // A timestamp of now makes the stored feed fresh, so no network request is expected.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putString("browser_news_feed", newsJson("x", "y"))
            .putLong("news_last_sync_timestamp", System.currentTimeMillis())
            .apply()

        val adapter = showNews()

        assertEquals(0, server.requestCount)
        assertEquals(2, adapter.itemCount)
        assertTrue(adapter.getItem(0) is NewsItemWrapper)
    }

    @Test
    fun serverErrorFallsBackToTheStoredNews() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putString("browser_news_feed", newsJson("old")).apply()
        server.enqueue(MockResponse().setResponseCode(500))

        val adapter = showNews()

        assertEquals(1, adapter.itemCount)
        assertEquals("old", (adapter.getItem(0) as NewsItemWrapper).newsItem.title)
    }
}
