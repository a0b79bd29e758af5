/*
 * Drives the launcher's news sidebar and related entry points against a MockWebServer that answers
 * the news, trending, location and weather paths. Before each test, setUp points ServerUrl at the
 * server through a system property, clears the component cached in Injector, loads remote config
 * defaults and stores a visitor id. Each test then launches LawnchairLauncher or another activity
 * with a chosen intent. Results show up after asynchronous work, so tests poll with waitFor, which
 * advances the Robolectric main looper until a condition holds. Assertions read the texts of the
 * pager page currently shown, the activities started and stored preferences.
 */
package com.welrovan.android.homepagenews.ui.home

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import ch.android.launcher.LawnchairLauncher
import ch.android.launcher.settings.ui.CustomAboutActivity
import com.android.launcher3.standalone.StandaloneAppActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.welrovan.android.homepagenews.R
import com.welrovan.android.homepagenews.di.Injector
import com.welrovan.android.homepagenews.ui.FullScreenWebActivity
import com.welrovan.android.homepagenews.ui.dailyinappmessage.DailyInAppMessageDialogFragment
import com.welrovan.android.homepagenews.ui.setting.SettingActivity
import com.welrovan.android.homepagenews.utils.PREF_DAILY_IN_APP_MESSAGE_NEWS_FEEDS
import com.welrovan.android.homepagenews.utils.PREF_IS_DAILY_IN_APP_MESSAGE_NEWS_UPDATED
import com.welrovan.android.sidebar.util.SharedPreferences
import com.welrovan.android.util.ServerUrl
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class HomePageViewTest {
    private val server = MockWebServer()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Deep link that opens the launcher with the news sidebar already showing; tests wrap it in a
     * new Intent so setClassName never changes this shared one.
     */
    private val minusOne = Intent(Intent.ACTION_VIEW, Uri.parse("homepagenews://minusone"))

    @Before
    fun setUp() {
        // With a synchronous executor, any work the launcher enqueues runs on the calling thread
        // instead of a background pool.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val url = request.requestUrl!!
                // Routing goes by the encoded path alone; any path not listed gets a 404.
                return when (url.encodedPath) {
                    "/feeds.example/hapi/news" -> MockResponse().setBody(feeds(url.queryParameter("sec") ?: "none"))
                    "/feeds.example/hapi/trending" -> MockResponse().setBody("""{"topics":["Election results"]}""")
                    "/www.geoplugin.net/json.gp" -> MockResponse().setBody("""{"geoplugin_latitude":"52.52","geoplugin_longitude":"13.40"}""")
                    "/feeds.example/apps/weather" -> MockResponse().setBody(
                        """{"timezone":"Europe/Berlin","currently":{"time":1,"temperature":15.2,"icon":"rain","summary":"Rain","humidity":0.5},
                        "hourly":{"data":[{"time":1,"icon":"rain","temperature":15.0,"precipProbability":0.5}]},
                        "daily":{"data":[{"time":1,"icon":"rain","summary":"Rain","temperatureMax":16.0,"temperatureMin":5.0,
                        "windSpeed":1.0,"humidity":0.5,"cloudCover":0.5,"precipProbability":0.5}]}}""")
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
        server.start()
        // Gives the property named by ServerUrl.PROPERTY this server's base URL; tearDown clears
        // it so later tests do not inherit it.
        System.setProperty(ServerUrl.PROPERTY, server.url("/").toString())
        // Nulls Injector's private newsAppComponent by reflection so a component built in an
        // earlier test is not reused.
        Injector::class.java.getDeclaredField("newsAppComponent").apply { isAccessible = true }.set(Injector, null)
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults)
        // The news request is later checked to carry this value as its visitid parameter.
        SharedPreferences.get(app).putString("unique_user_id", "visitor-1")
    }

    @After
    fun tearDown() {
        System.clearProperty(ServerUrl.PROPERTY)
        server.shutdown()
    }

    /** Two stories per category, titled after it, so each page shows where its news came from. */
    private fun feeds(category: String) = (1..2).joinToString(",", """{"feeds":[""", "]}") { i ->
        """{"aid":$i,"t":"$category story $i","u":"https://site.example/$category/$i","ccategory":"$category","site":"site.example","fscore":0.5}"""
    }

    /**
     * Polls for up to 10 seconds. Each round advances the main looper's clock by 100 ms, running
     * delayed tasks, and sleeps 20 ms of real time so other threads can deliver. A final idle runs
     * anything just posted before the condition is asserted.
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
     * Collects the text of every TextView under a view depth-first, in child order; views of any
     * other kind add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * ViewPager2 keeps its pages in an inner RecyclerView as child 0. The holder for currentItem
     * is null until that page is bound, and the empty result then makes waitFor keep polling.
     */
    private fun currentPageTexts(page: HomePageView): List<String> {
        val pager = page.findViewById<ViewPager2>(R.id.viewpager)
        val holder = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)
        return holder?.let { texts(it.itemView) } ?: emptyList()
    }

    /**
     * Depth-first search of the view tree for the first HomePageView, or null when there is none.
     */
    private fun findPage(v: View): HomePageView? = v as? HomePageView
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { findPage(g.getChildAt(it)) } }

    /**
     * setClassName aims the given intent at LawnchairLauncher, and setup takes the activity
     * through create, start and resume before it is returned.
     */
    private fun launcherWith(intent: Intent): LawnchairLauncher =
        Robolectric.buildActivity(LawnchairLauncher::class.java, intent.setClassName(app, LawnchairLauncher::class.java.name)).setup().get()

    @Test
    fun minusOneLinkOpensTheSidebarWithNewsFromTheServer() {
        val launcher = launcherWith(Intent(minusOne))
        val sidebar = launcher.sidebar
        assertTrue(launcher.isSidebarVisible())
        // On the minus-one link the sidebar opens at once, and its thumbnail is hidden.
        assertEquals(View.GONE, sidebar.thumbnailView.visibility)
        val page = sidebar.homePageView!!
        waitFor { currentPageTexts(page).contains("topnews story 1") }
        // Takes recorded requests one at a time, each with a one-second wait, until a path ends in
        // /news. A null from takeRequest ends the sequence, so first throws if no news request was
        // made.
        val newsRequest = generateSequence { server.takeRequest(1, TimeUnit.SECONDS) }
            .first { it.requestUrl!!.encodedPath.endsWith("/news") }
        assertEquals("visitor-1", newsRequest.requestUrl!!.queryParameter("visitid"))
    }

    @Test
    fun homeStartsWithTheSidebarClosedAndItsThumbnailOpensIt() {
        // A plain home intent, unlike the minus-one link, leaves the sidebar closed.
        val launcher = launcherWith(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME))
        assertFalse(launcher.isSidebarVisible())
        launcher.sidebar.thumbnailView.performClick()
        assertTrue(launcher.isSidebarVisible())
        // The view model's flag must follow the visible state after the thumbnail click.
        assertTrue(launcher.viewModel.getSideBarVisible())
    }

    @Test
    fun newsPageShowsTheStoredTemperatureUnit() {
        SharedPreferences.get(app).putString("weather_unit", "C")
        val page = launcherWith(Intent(minusOne)).sidebar.homePageView!!
        val header = page.findViewById<TextView>(R.id.tvTemperature)
        // The weather body's current temperature is 15.2, so with unit C stored the header must
        // read 15°C.
        waitFor { header.text.toString() == "15°C" }
    }

    @Test
    fun dailyInAppMessageShowsOnceTheWorkerFlaggedIt() {
        SharedPreferences.get(app).putString(PREF_DAILY_IN_APP_MESSAGE_NEWS_FEEDS, """[{"aid":5,"t":"Five"},{"aid":6,"t":"Six"}]""")
        // Both stored stories and the raised flag are in place before launch, so the launcher
        // finds them at startup.
        SharedPreferences.get(app).putBoolean(PREF_IS_DAILY_IN_APP_MESSAGE_NEWS_UPDATED, true)
        val controller = Robolectric.buildActivity(LawnchairLauncher::class.java, Intent(minusOne).setClassName(app, LawnchairLauncher::class.java.name)).setup()
        // Idles once so the dialog fragment is committed before it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = controller.get().supportFragmentManager.findFragmentByTag(DailyInAppMessageDialogFragment.TAG) as DialogFragment
        val list = dialog.requireView().findViewById<RecyclerView>(R.id.rv_in_app_news)
        waitFor { list.adapter?.itemCount == 2 }
        // The default passed here is true, so this passes only if false was actually stored,
        // meaning that showing the dialog clears the flag.
        assertFalse(SharedPreferences.get(app).getBoolean(PREF_IS_DAILY_IN_APP_MESSAGE_NEWS_UPDATED, true))

        // after a rotation the restored message's "view more" still opens the sidebar
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // Closing the sidebar first means the final assertion can pass only if the restored
        // dialog's button opened it again.
        controller.get().closeSidebar()
        val restored = controller.get().supportFragmentManager.findFragmentByTag(DailyInAppMessageDialogFragment.TAG) as DialogFragment
        restored.requireView().findViewById<View>(R.id.iv_view_more).performClick()
        assertTrue(controller.get().isSidebarVisible())
    }

    @Test
    fun bottomTabSwitchShowsThatCategory() {
        val page = launcherWith(Intent(minusOne)).sidebar.homePageView!!
        page.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.navigation_finance
        // The finance tab maps to page 2, and that page is filled from the business category.
        assertEquals(2, page.findViewById<ViewPager2>(R.id.viewpager).currentItem)
        waitFor { currentPageTexts(page).contains("business story 1") }
    }

    @Test
    fun drawerCategoryFillsTheLastPageAndSettingsOpens() {
        val launcher = launcherWith(Intent(minusOne))
        val page = launcher.sidebar.homePageView!!
        page.findViewById<View>(R.id.tvTechnology).performClick()
        // The technology entry moves the pager to page 5 and fills that page from the technology
        // category.
        assertEquals(5, page.findViewById<ViewPager2>(R.id.viewpager).currentItem)
        waitFor { currentPageTexts(page).contains("technology story 1") }

        page.findViewById<View>(R.id.tvSettings).performClick()
        val started = shadowOf(launcher).nextStartedActivityForResult
        assertEquals(SettingActivity::class.java.name, started.intent.component!!.className)
        // The settings screen is started for a result under REQUEST_SETTINGS.
        assertEquals(HomePageView.REQUEST_SETTINGS, started.requestCode)
    }

    @Test
    fun newsItemClickOpensTheArticle() {
        val launcher = launcherWith(Intent(minusOne))
        val page = launcher.sidebar.homePageView!!
        val pager = page.findViewById<ViewPager2>(R.id.viewpager)
        waitFor { currentPageTexts(page).contains("topnews story 2") }
        // Page 0's holder view contains the news_list RecyclerView; the row whose texts include
        // the second story is clicked.
        val list = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<RecyclerView>(R.id.news_list)
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains("topnews story 2") }
        row.performClick()

        val started = shadowOf(launcher).nextStartedActivityForResult
        assertEquals(FullScreenWebActivity::class.java.name, started.intent.component!!.className)
        // The article opens in FullScreenWebActivity. The story's u field is passed as the URL
        // extra, with REQUEST_NEWS as the request code.
        assertEquals("https://site.example/topnews/2", started.intent.getStringExtra(FullScreenWebActivity.URL))
        assertEquals(HomePageView.REQUEST_NEWS, started.requestCode)
    }

    @Test
    fun targetUrlExtraOpensThatArticle() {
        val launcher = launcherWith(Intent(minusOne).putExtra("target_url", "https://site.example/alert"))
        // the launcher may open its welcome screen first
        val started = generateSequence { shadowOf(launcher).nextStartedActivity }
            .first { it.component?.className == FullScreenWebActivity::class.java.name }
        // The target_url extra reaches FullScreenWebActivity unchanged as its URL extra.
        assertEquals("https://site.example/alert", started.getStringExtra(FullScreenWebActivity.URL))
    }

    @Test
    fun standaloneScreenShowsTheNewsPageAndHandsOffToHomeOnModeChange() {
        val activity = Robolectric.buildActivity(StandaloneAppActivity::class.java).setup().get()
        // The standalone activity hosts a HomePageView somewhere in its window, found by searching
        // from the decor view.
        val page = findPage(activity.window.decorView)!!
        waitFor { currentPageTexts(page).contains("topnews story 1") }

        page.findViewById<View>(R.id.tvSupportPage).performClick()
        val about = shadowOf(activity).nextStartedActivityForResult
        assertEquals(CustomAboutActivity::class.java.name, about.intent.component!!.className)
        // The about screen is built with the same intent it was started with, so it sees the same
        // extras.
        val aboutActivity = Robolectric.buildActivity(CustomAboutActivity::class.java, about.intent).setup().get()
        aboutActivity.findViewById<View>(com.android.launcher3.R.id.tvSetAsHome).performClick()
        assertTrue(aboutActivity.isFinishing)
        // Hands the about screen's result intent back with RESULT_OK; the standalone activity then
        // has to start the launcher and finish.
        shadowOf(activity).receiveResult(about.intent, Activity.RESULT_OK, shadowOf(aboutActivity).resultIntent)

        val home = shadowOf(activity).nextStartedActivity
        assertEquals(LawnchairLauncher::class.java.name, home.component!!.className)
        assertTrue(activity.isFinishing)
    }
}
