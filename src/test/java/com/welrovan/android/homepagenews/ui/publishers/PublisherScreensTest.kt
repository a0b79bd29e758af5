/*
 * Tests the publisher screens (onboarding, selection, manage sources, the blocked list and
 * single-publisher news) and PublishersRepository against a MockWebServer. For markets.example,
 * the dispatcher answers news with one headline built from the category query. It delays
 * film.example by two seconds with an empty list, and serves every other path from the mutable
 * routes map, which starts with a three-publisher sources list. Tests set up follow and block
 * state through a repository, drive the screens with clicks, and read results back from laid-out
 * lists and from the repository.
 */
package com.welrovan.android.homepagenews.ui.publishers

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.android.launcher3.R
import com.welrovan.android.homepagenews.data.PublishersRepository
import com.welrovan.android.homepagenews.di.Injector
import com.welrovan.android.homepagenews.model.NewsProvider
import com.welrovan.android.homepagenews.ui.publishers.managesources.ManageSourcesActivity
import com.welrovan.android.homepagenews.ui.publishers.onboarding.PublishersOnBoardingActivity
import com.welrovan.android.homepagenews.ui.publishers.selection.PublishersSelectionActivity
import com.welrovan.android.homepagenews.ui.publishers.singlepublishernews.SinglePublisherNewsActivity
import android.content.Intent
import com.welrovan.android.util.ServerUrl
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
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
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PublisherScreensTest {
    private val server = MockWebServer()
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Maps a path to a response body and is consulted last by the dispatcher; a test can clear it
     * so the sources call gets a 404.
     */
    private val routes = mutableMapOf<String, String>()

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val url = request.requestUrl!!
                val path = url.encodedPath
                if (path == "/feeds.example/hapi/news" && url.queryParameter("source") == "markets.example") {
                    val category = url.queryParameter("category")
                    return MockResponse().setBody("""{"feeds":[{"aid":1,"t":"Markets $category","u":"https://markets.example/$category","ycname":"Markets Daily"}]}""")
                }
                if (url.queryParameter("source") == "film.example") {
                    // The two-second header delay keeps this publisher's answer from arriving
                    // before the immediate check at the end of the single-publisher test.
                    return MockResponse().setBody("""{"feeds":[]}""").setHeadersDelay(2, java.util.concurrent.TimeUnit.SECONDS)
                }
                return routes[path]?.let { MockResponse().setBody(it) } ?: MockResponse().setResponseCode(404)
            }
        }
        server.start()
        System.setProperty(ServerUrl.PROPERTY, server.url("/").toString())
        // Clears Injector's cached component by reflection so this test does not reuse one built
        // in an earlier test.
        Injector::class.java.getDeclaredField("newsAppComponent").apply { isAccessible = true }.set(Injector, null)
        routes["/feeds.example/hapi/sources"] =
            """{"sources":[{"id":"local","name":"Local News"},{"id":"markets","name":"Markets Daily"},{"id":"film","name":"Film Weekly"}]}"""
    }

    @After
    fun tearDown() {
        System.clearProperty(ServerUrl.PROPERTY)
        server.shutdown()
    }

    /**
     * Each call builds a new repository over the news repository, preferences and API service of
     * the component Injector returns.
     */
    private fun repository(): PublishersRepository {
        val component = Injector.getNewsComponent(context)
        return PublishersRepository(component.getNewsRepository(), component.getSharedPreference(), component.getNewsApiService())
    }

    /**
     * Polls for up to 10 seconds in 100 ms main-looper steps with short real sleeps, then idles
     * once more and asserts the condition.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("condition not met in time", condition())
    }

    /**
     * Measures and lays out at 1080×1920 so the list creates its rows, then returns the text of
     * the given view id in each row, in child order; a row without that id throws.
     */
    private fun RecyclerView.texts(id: Int): List<String> {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        return (0 until childCount).map { getChildAt(it).findViewById<TextView>(id).text.toString() }
    }

    @Test
    fun onboardingNextOpensPublisherSelection() {
        val activity = Robolectric.buildActivity(PublishersOnBoardingActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.btnNext).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(PublishersSelectionActivity::class.java.name, next.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun selectionSavesThePickedPublishers() {
        val activity = Robolectric.buildActivity(PublishersSelectionActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rvPublishersList)
        waitFor { list.adapter!!.itemCount == 3 }
        // Called only for its layout, so that getChildAt(1) below exists.
        list.texts(R.id.tvPublisherName)
        // In the served order, row 1 is Markets Daily, so ticking it must leave markets as the
        // only followed publisher.
        list.getChildAt(1).findViewById<CheckBox>(R.id.cbPublisher).performClick()
        activity.findViewById<View>(R.id.btnDone).performClick()
        waitFor { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(listOf("markets"), runBlocking { repository().getFollowed() }.map { it.id })
    }

    @Test
    fun selectionShowsOfflineStateWhenTheServerFails() {
        // Without the sources route, the list call gets a 404 and the screen must show its offline
        // message.
        routes.clear()
        val activity = Robolectric.buildActivity(PublishersSelectionActivity::class.java).setup().get()
        waitFor { activity.findViewById<View>(R.id.emptyListLayout).visibility == View.VISIBLE }
        assertEquals(context.getString(R.string.no_internet_publishers_text), activity.findViewById<TextView>(R.id.emptyLayoutText).text)
    }

    @Test
    fun manageSourcesListsEachTabAndRemovesAFollowedPublisher() {
        val repo = repository()
        runBlocking {
            // Follows local and film and blocks markets before the screen opens. Tab 0 must then
            // list the two followed publishers in saved order, and tab 1 the blocked one.
            repo.saveFollowed(listOf(NewsProvider("local", "Local News"), NewsProvider("film", "Film Weekly")))
            repo.block(NewsProvider("markets", "Markets Daily"))
        }
        val activity = Robolectric.buildActivity(ManageSourcesActivity::class.java).setup().get()
        val pager = activity.findViewById<ViewPager2>(R.id.sourceViewpager)
        // Switches page without animation, idles so the page binds, then lays the pager out; each
        // page is a RecyclerView held by the pager's inner RecyclerView at position i.
        fun page(i: Int): RecyclerView {
            pager.setCurrentItem(i, false)
            shadowOf(Looper.getMainLooper()).idle()
            pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            pager.layout(0, 0, 1080, 1920)
            val inner = pager.getChildAt(0) as RecyclerView
            return inner.findViewHolderForAdapterPosition(i)!!.itemView as RecyclerView
        }
        waitFor { page(0).texts(R.id.tvPublisherName) == listOf("Local News", "Film Weekly") }
        assertEquals(listOf("Markets Daily"), page(1).texts(R.id.tvPublisherName))

        // The first row's action removes Local News from follows; afterwards both the list and the
        // stored follows must hold only film.
        page(0).getChildAt(0).findViewById<View>(R.id.btnAction).performClick()
        waitFor { page(0).texts(R.id.tvPublisherName) == listOf("Film Weekly") }
        assertEquals(listOf("film"), runBlocking { repo.getFollowed() }.map { it.id })
    }

    @Test
    fun blockedPublishersUnblockAndReportTheChange() {
        // Starting with markets blocked gives the blocked list exactly one row.
        runBlocking { repository().block(NewsProvider("markets", "Markets Daily")) }
        val controller = Robolectric.buildActivity(BlockedPublishersActivity::class.java).setup()
        val activity = controller.get()
        val list = activity.findViewById<RecyclerView>(R.id.rvPublishersList)
        waitFor { list.adapter!!.itemCount == 1 }
        list.texts(R.id.tvPublisherName)
        list.getChildAt(0).findViewById<View>(R.id.btnUnblock).performClick()
        waitFor { list.adapter!!.itemCount == 0 }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tvNoBlockedSourcesFound).visibility)
        assertTrue(repository().getBlocked().isEmpty())

        activity.findViewById<View>(R.id.btnBack).performClick()
        // After an unblock, the back button must finish with result code 107.
        assertEquals(107, shadowOf(activity).resultCode)
    }

    @Test
    fun blockingUnfollowsAndHidesAPublisherUntilUnblocked() = runBlocking {
        val repo = repository()
        repo.saveFollowed(listOf(NewsProvider("local", "Local News")))
        // Blocking a followed publisher also drops it from follows, and getPublishers leaves it
        // out while keeping server order for the rest.
        repo.block(NewsProvider("local", "Local News"))
        assertTrue(repo.getFollowed().isEmpty())
        assertEquals(listOf("markets", "film"), repo.getPublishers().data!!.map { it.id })
        // a blocked publisher cannot be followed again while blocked
        repo.saveFollowed(listOf(NewsProvider("local", "Local News")))
        assertTrue(repo.getFollowed().isEmpty())

        // update on the blocked id is expected to return -1, after which local appears again at
        // its server position in front.
        assertEquals(-1, repo.update("local"))
        assertEquals(listOf("local", "markets", "film"), repo.getPublishers().data!!.map { it.id })
    }

    @Test
    fun singlePublisherListsItsNewsPerTabAndOpensAnArticle() {
        val intent = Intent(context, SinglePublisherNewsActivity::class.java)
            .putExtra("publisher_name", "Markets Daily")
            .putExtra("publisher_logo", "")
            .putExtra("publisher_url", "markets.example")
        val activity = Robolectric.buildActivity(SinglePublisherNewsActivity::class.java, intent).setup().get()
        assertEquals("Markets Daily", activity.findViewById<TextView>(R.id.tvPublisherName).text)
        val firstPager = activity.findViewById<ViewPager2>(R.id.viewPager)
        fun page(i: Int, pager: ViewPager2 = firstPager): RecyclerView {
            pager.setCurrentItem(i, false)
            shadowOf(Looper.getMainLooper()).idle()
            pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            pager.layout(0, 0, 1080, 1920)
            return (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(i)!!.itemView as RecyclerView
        }
        // The first tab asks for category following_us and the second for following_world, as the
        // served titles show; the shimmer must be hidden once headlines appear.
        waitFor { page(0).texts(R.id.tvTitle) == listOf("Markets following_us") }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.shimmerLayout).visibility)
        waitFor { page(1).texts(R.id.tvTitle) == listOf("Markets following_world") }

        page(1).getChildAt(0).performClick()
        // Clicking a headline opens its u value with ACTION_VIEW.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://markets.example/following_world", opened.dataString)

        // the next publisher's tabs wait for its own headlines, with none of the last one's
        val next = Robolectric.buildActivity(SinglePublisherNewsActivity::class.java,
            Intent(intent).putExtra("publisher_url", "film.example")).setup().get()
        // This check runs right after setup, while the delayed film.example answer is still
        // pending, so any title here could only come from the previous activity.
        assertEquals(emptyList<String>(), page(0, next.findViewById(R.id.viewPager)).texts(R.id.tvTitle))
    }
}
