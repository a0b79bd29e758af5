/*
 * Robolectric UI tests launch the news screens against a MockWebServer whose dispatcher answers
 * only the paths a test puts in routes, and returns 404 for the rest; leaving a route out stands
 * for a server that is down. setUp clears the cached news component by reflection so each test's
 * clients use the new server URL, and it loads the remote config defaults from XML. waitFor idles
 * the main looper in 100 ms steps until a condition holds. feeds builds a feed JSON body with ids
 * from 1 and falling scores. The tests cover the story pager and unread-count broadcast, the
 * article view, hot topics, sources, settings, text size, about links and the splash screen.
 */
package com.welrovan.android.homepagenews.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.slider.Slider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.welrovan.android.homepagenews.R
import com.welrovan.android.homepagenews.di.Injector
import com.welrovan.android.homepagenews.model.NewsFeed
import com.welrovan.android.homepagenews.model.NewsProvider
import com.welrovan.android.homepagenews.ui.aboutus.AboutUsActivity
import com.welrovan.android.homepagenews.ui.home.hot_topics.HotTopicDetailActivity
import com.welrovan.android.homepagenews.ui.newsstory.adapter.NewsStoryPageAdapter
import com.welrovan.android.homepagenews.ui.newsstory.ui.NewsStoryActivity
import com.welrovan.android.homepagenews.ui.providers.NewsProvidersActivity
import com.welrovan.android.homepagenews.ui.setting.SettingActivity
import com.welrovan.android.homepagenews.ui.setting.TextScalingActivity
import com.welrovan.android.homepagenews.ui.splash.WelcomeSplashScreen
import com.welrovan.android.homepagenews.utils.DataHolder
import com.welrovan.android.sidebar.util.SharedPreferences
import com.welrovan.android.util.ServerUrl
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import java.util.concurrent.TimeUnit
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class NewsScreensTest {
    private val server = MockWebServer()
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Filled by each test and read on the server's dispatcher thread, keyed by encoded path
     * without the query.
     */
    private val routes = mutableMapOf<String, String>()

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.requestUrl!!.encodedPath
                return routes[path]?.let { MockResponse().setBody(it) } ?: MockResponse().setResponseCode(404)
            }
        }
        server.start()
        System.setProperty(ServerUrl.PROPERTY, server.url("/").toString())
        // the news component keeps its clients for the process; each test talks to its own server
        Injector::class.java.getDeclaredField("newsAppComponent").apply { isAccessible = true }.set(Injector, null)
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults)
    }

    @After
    fun tearDown() {
        System.clearProperty(ServerUrl.PROPERTY)
        server.shutdown()
    }

    /**
     * Tries for up to 10 seconds. After the loop it runs one more idle before the final check, so
     * work still queued at the deadline gets one last chance.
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
     * Story i gets aid i+1 and fscore 1.0 - i/10, so three titles give ids 1, 2, 3 with scores
     * 1.0, 0.9, 0.8.
     */
    private fun feeds(vararg titles: String, category: String = "topnews") = titles.mapIndexed { i, t ->
        """{"aid":${i + 1},"t":"$t","u":"https://site.example/${i + 1}","ccategory":"$category","su":"site.example","fscore":${1.0 - i / 10.0}}"""
    }.joinToString(",", """{"feeds":[""", "]}")

    @Test
    fun newsStoriesSwipeThroughServedStoriesAndBroadcastUnreadCount() {
        routes["/feeds.example/hapi/news"] = feeds("First", "Second", "Third")
        SharedPreferences.get(context).putString("unique_user_id", "visitor-1")
        // -1 marks that no badge broadcast has arrived yet.
        var unread = -1
        LocalBroadcastManager.getInstance(context).registerReceiver(object : android.content.BroadcastReceiver() {
            override fun onReceive(c: android.content.Context, intent: Intent) {
                unread = intent.getIntExtra(NewsStoryActivity.KEY_NOTIFICATION_COUNT, -1)
            }
        }, android.content.IntentFilter(NewsStoryActivity.ACTION_BADGE_COUNT_UPDATE))

        val controller = Robolectric.buildActivity(NewsStoryActivity::class.java).setup()
        val pager = controller.get().findViewById<ViewPager2>(R.id.news_pager)
        // Three served stories give four pages, so the adapter holds one page beyond the stories.
        waitFor { pager.adapter!!.itemCount == 4 }
        waitFor { controller.get().findViewById<AppCompatTextView>(R.id.title)?.text == "First" }

        // Moving to the second page marks two stories as seen.
        pager.currentItem = 1
        shadowOf(Looper.getMainLooper()).idle()
        // The badge count is broadcast as the screen pauses and stops.
        controller.pause().stop()
        shadowOf(Looper.getMainLooper()).idle()
        // ten stories a day (remote config), two seen
        assertEquals(8, unread)
        // Story 2's id must be in the stored viewed map once its page has been shown.
        assertTrue(SharedPreferences.get(context).getString(NewsStoryActivity.VIEWED_ARTICLE_MAP, "").contains("2"))

        // a different list for pages already made shows its own stories
        controller.start().resume()
        (pager.adapter as NewsStoryPageAdapter).updateNewsFeedList(listOf(Gson().fromJson("""{"aid":9,"t":"Fresh"}""", NewsFeed::class.java)))
        // Going back to a page that already exists must show the replacement story, not the one
        // that page first bound.
        pager.currentItem = 0
        waitFor { controller.get().findViewById<AppCompatTextView>(R.id.title)?.text == "Fresh" }
    }

    @Test
    fun newsStoriesShowNoConnectionWhenTheServerIsDown() {
        SharedPreferences.get(context).putString("unique_user_id", "visitor-1")
        val activity = Robolectric.buildActivity(NewsStoryActivity::class.java).setup().get()
        // No route is set, so the 404 leads the screen to its no-network layout.
        waitFor { activity.findViewById<View>(R.id.no_network_layout).visibility == View.VISIBLE }
    }

    @Test
    fun articleOpensWithRelatedArticlesAndAClickLoadsOneAndRecordsInterest() {
        routes["/feeds.example/hapi/interest"] = "{}"
        val related = arrayListOf(
            NewsFeed(11, null, "Related one", null, null, "a.example", "https://a.example/11", "world", null, null, null, null, null, 0.0),
            NewsFeed(12, null, "Related two", null, null, "b.example", "https://b.example/12", "world", null, null, null, null, null, 0.0)
        )
        // The screen reads its related list from DataHolder under this key, so it must be saved
        // before launch.
        DataHolder.saveNewsFeeds("related_articles", related)
        val intent = Intent(context, FullScreenWebActivity::class.java)
            .putExtra(FullScreenWebActivity.URL, "https://site.example/1")
            .putExtra(FullScreenWebActivity.UNIQUE_ID, "visitor-1")
        val activity = Robolectric.buildActivity(FullScreenWebActivity::class.java, intent).setup().get()
        val webView = activity.findViewById<WebView>(R.id.custom_web_view_full_screen)
        assertEquals("https://site.example/1", shadowOf(webView).lastLoadedUrl)

        val list = activity.findViewById<RecyclerView>(R.id.rvRelatedArticles)
        // The RecyclerView only creates child views after it is measured and laid out; without
        // this, getChildAt returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 800)
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals("Related two", list.getChildAt(1).findViewById<AppCompatTextView>(R.id.tv_news_title).text)

        // A click loads that article in the same web view and posts an interest request, awaited
        // below for up to 5 seconds.
        list.getChildAt(1).performClick()
        assertEquals("https://b.example/12", shadowOf(webView).lastLoadedUrl)
        val posted = server.takeRequest(5, java.util.concurrent.TimeUnit.SECONDS)!!
        assertEquals("POST", posted.method)
        assertEquals("/feeds.example/hapi/interest", posted.requestUrl!!.encodedPath)
    }

    @Test
    fun hotTopicListsTheNewsFoundForItsTerm() {
        routes["/feeds.example/hapi/news"] = feeds("Storm hits coast", "Storm moves inland", "Storm over")
        // Passes the term list, the user id and the start index 0; the first term is the one
        // expected in the query.
        val intent = HotTopicDetailActivity.newIntent(context, arrayListOf("storm", "election"), "visitor-1", 0)
        val activity = Robolectric.buildActivity(HotTopicDetailActivity::class.java, intent).setup().get()
        waitFor { activity.findViewById<RecyclerView>(R.id.rvHotTopicNews)?.adapter?.itemCount == 3 }
        // a request the previous test's screen left under way may come first
        assertTrue(generateSequence { server.takeRequest(3, TimeUnit.SECONDS) }
            .any { it.requestUrl!!.encodedPath == "/feeds.example/hapi/news" && it.requestUrl.toString().contains("storm") })
    }

    @Test
    fun hotTopicHidesTheListWhenTheServerIsDown() {
        val intent = HotTopicDetailActivity.newIntent(context, arrayListOf("storm"), "visitor-1", 0)
        val activity = Robolectric.buildActivity(HotTopicDetailActivity::class.java, intent).setup().get()
        // Waiting for a request first makes sure the GONE check runs after loading began, not
        // before.
        waitFor { server.requestCount > 0 }
        waitFor {
            activity.findViewById<View>(R.id.rvHotTopicNews).visibility == View.GONE &&
                activity.findViewById<View>(R.id.shimmerLayout).visibility == View.GONE
        }
    }

    @Test
    fun sourcesCanBeSearchedSelectedAndSaved() {
        routes["/feeds.example/hapi/sources"] = """{"sources":[{"id":"cnn","name":"CNN"},{"id":"bbc","name":"BBC"}]}"""
        routes["/feeds.example/hapi/sources/search"] = """{"sources":[{"id":"reuters","name":"Reuters"}]}"""
        routes["/feeds.example/hapi/filter"] = """{"status":"ok"}"""
        SharedPreferences.get(context).putString("unique_user_id", "visitor-1")
        val controller = Robolectric.buildActivity(NewsProvidersActivity::class.java).setup()
        val activity = controller.get()
        // Typing into the search field starts a query on the search path, whose single result is
        // awaited below.
        activity.findViewById<EditText>(R.id.etSearch).setText("reu")
        val results = activity.findViewById<RecyclerView>(R.id.search_list)
        waitFor { results.adapter!!.itemCount == 1 }
        results.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        results.layout(0, 0, 480, 800)
        // Tapping the result selects Reuters as the only chosen source.
        results.getChildAt(0).performClick()

        activity.findViewById<View>(R.id.btn_done).performClick()
        waitFor { activity.isFinishing }
        // Done finishes the screen with result code 101 and the chosen providers as a serializable
        // extra.
        assertEquals(101, shadowOf(activity).resultCode)
        @Suppress("UNCHECKED_CAST")
        val chosen = shadowOf(activity).resultIntent.getSerializableExtra("news_providers") as ArrayList<NewsProvider>
        assertEquals(listOf("reuters"), chosen.map { it.id })
        // A zero timeout gives null once the queue is empty, which ends the sequence; first throws
        // if no filter request was sent.
        val saved = generateSequence { server.takeRequest(0, java.util.concurrent.TimeUnit.SECONDS) }
            .first { it.requestUrl!!.encodedPath.endsWith("/filter") }
        assertEquals("reuters", saved.requestUrl!!.queryParameter("domains"))
    }

    @Test
    fun sourcesOfferARetryWhenTheServerIsDown() {
        val activity = Robolectric.buildActivity(NewsProvidersActivity::class.java).setup().get()
        // With no routes the provider load fails, and the retry group is shown.
        waitFor { activity.findViewById<View>(R.id.groupRetry)?.visibility == View.VISIBLE }
    }

    @Test
    fun temperatureUnitIsStoredWhenLeavingTheSettings() {
        val controller = Robolectric.buildActivity(SettingActivity::class.java).setup()
        // the status bar takes the screen's colour (StatusBarUtil)
        assertEquals(context.getColor(R.color.status_bar_color), controller.get().window.statusBarColor)
        // Tapping Celsius and then pressing back stores "C" and finishes with result code 106.
        controller.get().findViewById<View>(R.id.tv_celsius).performClick()
        controller.get().onBackPressed()
        assertEquals(106, shadowOf(controller.get()).resultCode)
        assertEquals("C", SharedPreferences.get(context).getString("weather_unit", ""))

        val again = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        again.findViewById<View>(R.id.tv_text_scaling).performClick()
        assertEquals(TextScalingActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
    }

    @Test
    fun textSizeIsStoredOnDone() {
        val activity = Robolectric.buildActivity(TextScalingActivity::class.java).setup().get()
        // The end marker moves the slider to 100, which is stored as a font factor of 1.3 once
        // Done is tapped.
        activity.findViewById<View>(R.id.tvEnd).performClick()
        assertEquals(100f, activity.findViewById<Slider>(R.id.rangeSlider).value)
        activity.findViewById<View>(R.id.btn_done).performClick()
        assertEquals(105, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
        val stored = Injector.getNewsComponent(context).getSharedPreferenceUtil().getFloat("key_default_font_factor", 0f)
        assertEquals(1.3f, stored)
    }

    @Test
    fun aboutLinksOpenTheirPagesInACustomTab() {
        // This overrides the XML default, so the opened view intent must carry this exact URL.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("privacy_policy_url" to "https://legal.example/privacy"))
        val activity = Robolectric.buildActivity(AboutUsActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.tv_privacy_policy).performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://legal.example/privacy", opened.dataString)
    }

    @Test
    fun welcomeSplashReturnsItsResultOnNext() {
        val activity = Robolectric.buildActivity(WelcomeSplashScreen::class.java).setup().get()
        activity.findViewById<View>(R.id.nextBtn).performClick()
        // Next finishes the splash with result code 6514.
        assertEquals(6514, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }
}
