/*
 * Exercises SearchActivity under Robolectric with a MockWebServer standing in for the suggestion
 * and hot-words hosts. Every requested path is recorded, so a test can check that a query was
 * never sent. waitUntil alternates real sleeps with advancing the main looper, so replies on
 * server threads and work posted to the UI both get to finish. The rows of a RecyclerView are read
 * by forcing a layout and taking each child's suggestion or app-name text.
 */
package com.welrovan.browser.browser.activity

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.LauncherActivityInfo
import android.content.pm.LauncherApps
import android.content.pm.PackageInfo
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.os.Process
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brasavia.android.R
import com.brasavia.android.data.LocalApps
import com.welrovan.android.util.ServerUrl
import com.zhy.view.flowlayout.TagFlowLayout
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.time.Duration
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()
    /**
     * Request paths with their query strings, in arrival order, filled on the server's thread.
     */
    private val paths = mutableListOf<String>()

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // path keeps the query string, which is what the offline test searches for
                // "command=news".
                paths += request.path!!
                // Suggestions echo the typed command: command=calc yields the keys "calc app" and
                // "calendar", which the typing test expects to be shown as "Calc App" and
                // "Calendar". Any other path gets 404.
                return when (request.requestUrl!!.encodedPath) {
                    "/sugg.search.yahoo.net/sg/" -> MockResponse().setBody(
                        """{"gossip":{"results":[{"key":"${request.requestUrl!!.queryParameter("command")} app"},{"key":"calendar"}]}}""")
                    "/native.searchhost.example/nb/app" -> MockResponse().setBody(
                        """{"keywords":[{"keyword":"weather today","type_tag":"t1","redirect_url":"https://search.example/weather"}]}""")
                        // A reply while the screen is still starting is dropped (the fragment is not visible yet).
                        .setHeadersDelay(500, TimeUnit.MILLISECONDS)
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
        server.start()
        System.setProperty(ServerUrl.PROPERTY, server.url("/").toString())
    }

    @After
    fun tearDown() {
        System.clearProperty(ServerUrl.PROPERTY)
        server.shutdown()
    }

    /**
     * setup() takes the activity through create, start, resume and visible; the source extra is
     * "homepage".
     */
    private fun start() = Robolectric.buildActivity(SearchActivity::class.java,
        Intent(app, SearchActivity::class.java).putExtra("source", "homepage")).setup().get()

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            // Throws IllegalStateException with "timed out" once 10 seconds of real time have
            // passed without the condition holding.
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(50)
            // Runs main-looper tasks that fall due within the next 100 ms, so delayed posts
            // advance 100 ms of looper time each round against 50 ms of real sleep.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    private fun texts(list: RecyclerView): List<String> {
        // RecyclerView creates and binds child rows only during layout; without measure and
        // layout, childCount stays 0 and the list reads as empty.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        return (0 until list.childCount).map {
            // Web and recent-search rows carry __sc_suggestion, and app rows carry __sc_app_name;
            // a row with neither makes the elvis result null and the read throws.
            val row = list.getChildAt(it)
            (row.findViewById<TextView>(R.id.__sc_suggestion) ?: row.findViewById(R.id.__sc_app_name)).text.toString()
        }
    }

    private fun search(activity: SearchActivity, query: String) {
        val box = activity.findViewById<TextView>(R.id.__sb_search_box)
        box.text = query
        // IME_ACTION_SEARCH follows the same path as the keyboard's search key. The wait for
        // __sb_action_point_two to become visible is what the tests take as the search having been
        // handled.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitUntil { activity.findViewById<View>(R.id.__sb_action_point_two).visibility == View.VISIBLE }
    }

    @Test
    fun typingShowsHotWordsThenWebSuggestionsAndMatchingApps() {
        // The app has to be registered with both the package manager and LauncherApps before
        // setUpSearchBox starts loading the list.
        installLauncherApp(app, "com.example.calculator", "Calculator")
        SearchActivity.setUpSearchBox(app)
        // The app list loads in the background; a forced reload is throttled to once in 5 s.
        waitUntil { LocalApps.getInstance().getLocalApps(app, true).any { it.packageName == "com.example.calculator" } }
        // The expected row text is taken from LocalApps itself rather than from the label, so the
        // assertion follows whatever name LocalApps stores.
        val appName = LocalApps.getInstance().getLocalApps(app).first { it.packageName == "com.example.calculator" }.name

        val activity = start()
        val hotWords = activity.findViewById<TagFlowLayout>(R.id.__sb_hot_words_layout)
        // The hot-words reply is delayed 500 ms on purpose, so this waits until its one word is
        // laid out.
        waitUntil { hotWords.childCount == 1 }
        assertEquals("weather today", hotWords.getChildAt(0).findViewById<TextView>(R.id.__sc_tag_textview_layout).text)
        // a tap on a popular word opens its page, and typing is handled again afterwards
        hotWords.getChildAt(0).performClick()
        // Tapping the word opens its redirect_url from the reply.
        assertEquals("https://search.example/weather", shadowOf(activity).nextStartedActivity.dataString)

        activity.findViewById<TextView>(R.id.__sb_search_box).text = "calc"
        val web = activity.findViewById<RecyclerView>(R.id.__sb_web_search_view)
        val apps = activity.findViewById<RecyclerView>(R.id.__sb_apps_view)
        // "calc" should produce the two web suggestions and match only the one installed
        // calculator app.
        waitUntil { web.adapter!!.itemCount == 2 && apps.adapter!!.itemCount == 1 }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.__sb_web_search_card).visibility)
        assertEquals(listOf("Calc App", "Calendar"), texts(web))
        assertEquals(listOf(appName), texts(apps))
    }

    @Test
    fun searchOpensTheSearchPageInTheBrowser() {
        val activity = start()
        search(activity, "cats")

        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://search.yahoo.com/search?p=cats", opened.dataString)
    }

    @Test
    fun recentSearchesKeepTheLastFiveNewestFirst() {
        val first = start()
        // Seven searches with a1 repeated: newest first without duplicates gives f6, e5, d4, a1,
        // c3, b2, and keeping five drops b2. The repeated a1 sits where its later search put it,
        // and rows are shown in upper case.
        listOf("a1", "b2", "c3", "a1", "d4", "e5", "f6").forEach { search(first, it) }

        // A second activity reads the stored list, showing that recent searches outlive the
        // activity that made them.
        val again = start()
        val recent = again.findViewById<RecyclerView>(R.id.__sb_recent_searches_list)
        waitUntil { again.findViewById<View>(R.id.__sb_recent_searches_card).visibility == View.VISIBLE }
        assertEquals(listOf("F6", "E5", "D4", "A1", "C3"), texts(recent))
    }

    @Test
    fun offlineTypingShowsTheOfflineCardInsteadOfSuggestions() {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // A Wi-Fi network that is disconnected, so the activity sees no usable connection.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED))
        val activity = start()

        activity.findViewById<TextView>(R.id.__sb_search_box).text = "news"
        waitUntil { activity.findViewById<View>(R.id.__sb_offline_card).visibility == View.VISIBLE }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.__sb_web_search_card).visibility)
        // Besides showing the offline card, no suggestion request for the typed text may have
        // reached the server.
        assertFalse(paths.any { it.contains("command=news") })
    }
}

/** An installed app the launcher lists, as the search box's app list reads it. */
internal fun installLauncherApp(app: Context, packageName: String, label: String) {
    // The label is set on both the application and the activity, so whichever one is read gives
    // the same name.
    val appInfo = ApplicationInfo().apply { this.packageName = packageName; name = label; nonLocalizedLabel = label }
    val activityInfo = ActivityInfo().apply {
        this.packageName = packageName; name = "$packageName.Main"; applicationInfo = appInfo; nonLocalizedLabel = label
    }
    shadowOf(app.packageManager).installPackage(PackageInfo().apply {
        this.packageName = packageName; applicationInfo = appInfo
    })
    val component = ComponentName(packageName, "$packageName.Main")
    shadowOf(app.packageManager).addActivityIfNotPresent(component)
    shadowOf(app.packageManager).addIntentFilterForActivity(component,
        IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
    // LauncherActivityInfo has no public constructor, so it is built by reflection from the hidden
    // LauncherActivityInfoInternal; the IncrementalStatesInfo argument is passed as null.
    val internal = Class.forName("android.content.pm.LauncherActivityInfoInternal")
    val incremental = Class.forName("android.content.pm.IncrementalStatesInfo")
    val launcherInfo = ReflectionHelpers.callConstructor(LauncherActivityInfo::class.java,
        ClassParameter.from(Context::class.java, app), ClassParameter(internal, ReflectionHelpers.callConstructor(internal,
            ClassParameter.from(ActivityInfo::class.java, activityInfo), ClassParameter(incremental, null),
            ClassParameter.from(android.os.UserHandle::class.java, Process.myUserHandle()))))
    // Listing the activity under the current user makes LauncherApps return it as a launchable
    // app.
    shadowOf(app.getSystemService(LauncherApps::class.java)).addActivity(Process.myUserHandle(), launcherInfo)
}
