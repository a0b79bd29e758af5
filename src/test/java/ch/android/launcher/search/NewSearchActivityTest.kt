/*
 * Drives the search screen end to end under Robolectric, with a local MockWebServer standing in
 * for every host it calls. The dispatcher answers three path prefixes (popular keywords, trending
 * topics and autocomplete for "ca") and returns an empty default response for anything else. setUp
 * points ServerUrl.PROPERTY at the server and registers two launchable apps before any test builds
 * the activity, so its network calls and app lookups see them. Tests read what a list shows by
 * laying out its RecyclerView and collecting TextView texts, and they poll with waitFor because
 * results arrive asynchronously.
 */
package ch.android.launcher.search

import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.os.Looper
import android.os.Process
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import ch.android.launcher.LawnchairLauncher
import com.android.launcher3.databinding.ActivityNewSearchBinding
import com.android.launcher3.model.AppLaunchTracker
import com.welrovan.android.analytics.CustomAnalyticsSdk
import com.welrovan.android.util.ServerUrl
import com.welrovan.browser.browser.activity.installLauncherApp
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import recentsearches.RecentSearchRepository
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class NewSearchActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()

    @Before
    fun setUp() {
        // Each prefix maps to one canned JSON body. A request that matches none still gets a
        // response, so unrelated calls made by the activity do not fail.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path.orEmpty()
                return when {
                    path.startsWith("/native.searchhost.example/nb/app") -> MockResponse().setBody(
                        """{"keywords":[{"keyword":"cheap flights","type_tag":"tt","redirect_url":"https://ads.example/r"}]}""",
                    )
                    path.startsWith("/trending.example/topics") -> MockResponse().setBody("""[{"name":"Election results","score":9}]""")
                    // Only the query "ca" has suggestions, which matches the text the first test
                    // types. Any other query falls through to the empty response.
                    path.startsWith("/duckduckgo.com/ac?q=ca") -> MockResponse().setBody("""[{"phrase":"cats"},{"phrase":"cars"}]""")
                    else -> MockResponse()
                }
            }
        }
        server.start()
        // This must be set before an activity is built, so that the clients it creates resolve
        // against the mock server.
        System.setProperty(ServerUrl.PROPERTY, server.url("/").toString())
        installApp("com.example.calc", "Calculator")
        installApp("com.example.mail", "Mail")
    }

    @After
    fun tearDown() {
        // lets the analytics events of the test reach the server, so none stay stored for later tests
        CustomAnalyticsSdk.flush()
        // Starting from -1 forces at least one pass. The loop ends once the request count stayed
        // the same across a 300 ms sleep, meaning the flush has stopped producing requests.
        var seen = -1
        while (seen != server.requestCount) {
            seen = server.requestCount
            Thread.sleep(300)
        }
        System.clearProperty(ServerUrl.PROPERTY)
        server.shutdown()
    }

    /**
     * Registers pkg in three ways: as an installed package, as a resolve target of the
     * MAIN/LAUNCHER intent that launcher app queries use, and as a known activity component. The
     * same label is set on the application, the activity and the resolve info.
     */
    private fun installApp(pkg: String, label: String) {
        val appInfo = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = label }
        val activity = ActivityInfo().apply {
            packageName = pkg; name = "$pkg.Main"; nonLocalizedLabel = label; applicationInfo = appInfo; exported = true
        }
        shadowOf(app.packageManager).installPackage(
            PackageInfo().apply { packageName = pkg; applicationInfo = appInfo; activities = arrayOf(activity) },
        )
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER),
            ResolveInfo().apply { activityInfo = activity; nonLocalizedLabel = label },
        )
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(pkg, "$pkg.Main"))
    }

    /**
     * Collects every TextView text under view depth first, in child order; other leaf views add
     * nothing. For example, a row with a title TextView and an ImageView yields one string.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Each try advances the main looper's clock by 50 ms and then checks the condition. Between
     * tries it sleeps 20 ms of real time so background threads can progress. After 500 failed
     * tries, roughly 10 s of sleeping and 25 s of looper time, it fails with the description.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /**
     * A detached RecyclerView has no size and binds no rows. Measuring it at 1080 px wide with
     * unbounded height, then laying it out at the measured height, makes it bind rows as children
     * so texts can read them.
     */
    private fun RecyclerView.shown(): List<String> {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        layout(0, 0, 1080, measuredHeight)
        return texts(this)
    }

    @Test
    fun showsPopularWordsThenSuggestionsAndAppsAndSubmitsTheQuery() {
        // setup() moves the activity through create, start, post-create, resume and visible.
        val controller = Robolectric.buildActivity(NewSearchActivity::class.java, NewSearchActivity.newIntent(app)).setup()
        val activity = controller.get()
        // The binding is recovered from the root layout's view, since the activity does not expose
        // it.
        val binding = DataBindingUtil.getBinding<ActivityNewSearchBinding>(activity.findViewById(com.android.launcher3.R.id.clParentSearchActivity))!!

        // The keyword from the first endpoint and the topic from the second end up in the same
        // list.
        waitFor("popular words and trending topics") {
            binding.rvPopularWords.shown().containsAll(listOf("cheap flights", "Election results"))
        }
        assertEquals(View.VISIBLE, binding.cardPopularWords.visibility)
        assertEquals(View.GONE, binding.cardSearchResults.visibility)

        // Typing switches the screen from the popular-words card to the results card.
        binding.etSearch.setText("ca")
        waitFor("suggestions") { binding.rvSearchResults.shown().containsAll(listOf("cats", "cars")) }
        assertEquals(View.VISIBLE, binding.cardSearchResults.visibility)
        assertEquals(View.GONE, binding.cardPopularWords.visibility)
        // Of the two apps registered in setUp, only "Calculator" matches "ca"; "Mail" must not
        // appear.
        waitFor("matching apps") { binding.rvSearchApp.shown() == listOf("Calculator") }

        // The search action opens the query as an ACTION_VIEW on the DuckDuckGo URL and also
        // stores it as a recent search.
        binding.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://duckduckgo.com?q=ca", opened.dataString)
        waitFor("the saved search") { RecentSearchRepository(app).fetchRecentSearches("", 5).map { it.searchText } == listOf("ca") }

        // Clearing the text must leave search mode and empty the suggestion list.
        binding.etSearch.setText("")
        waitFor("the search mode to end") { binding.cardSearchResults.visibility == View.GONE }
        waitFor("no suggestions") { binding.rvSearchResults.shown().isEmpty() }
    }

    @Test
    fun recentAppMissingFromTheLauncherAppsStoreIsStillListed() {
        // the launcher loads its apps store before the app comes
        Robolectric.buildActivity(LawnchairLauncher::class.java).setup()
        // The app is added after the launcher has loaded, so the launcher's apps store lacks it. A
        // launch is then recorded through AppLaunchTracker so that it counts as a recent app.
        installLauncherApp(app, "com.example.notes", "Notes")
        AppLaunchTracker.INSTANCE.get(app).onStartApp(ComponentName("com.example.notes", "com.example.notes.Main"), Process.myUserHandle(), "home")

        val activity = Robolectric.buildActivity(NewSearchActivity::class.java, NewSearchActivity.newIntent(app)).setup().get()
        val binding = DataBindingUtil.getBinding<ActivityNewSearchBinding>(activity.findViewById(com.android.launcher3.R.id.clParentSearchActivity))!!
        waitFor("the recent app") { binding.rvSearchApp.shown() == listOf("Notes") }
    }
}
