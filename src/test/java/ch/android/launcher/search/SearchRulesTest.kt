/*
 * Checks search rules below the UI. The repository tests cover recent-search order,
 * de-duplication, prefix filtering and limits. A deletion test covers removal through
 * SearchActivityViewModel, both from its live data and from storage. A matching test covers
 * word-start title matching in SearchAlgorithm with a remote-config block list. The deletion test
 * runs its own MockWebServer, so the network calls the view model makes while loading go to a
 * local server.
 */
package ch.android.launcher.search

import algorithm.SearchAlgorithm
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.ResolveInfo
import android.os.Looper
import ch.android.launcher.search.models.CustomSearchUiModel
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.welrovan.android.util.ServerUrl
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import recentsearches.RecentSearchRepository

@RunWith(RobolectricTestRunner::class)
class SearchRulesTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun recentSearchesAreNewestFirstWithoutRepeatsAndMatchByPrefix() {
        val repository = RecentSearchRepository(app)
        // "Cats" replaces the earlier "cats" instead of adding a second entry, so these four adds
        // leave three entries, newest first.
        listOf("cats", "weather", "Cats", "cars").forEach { repository.addSearch(it) }

        assertEquals(listOf("cars", "Cats", "weather"), repository.fetchRecentSearches("", 10).map { it.searchText })
        // The prefix "ca" drops "weather" and still keeps "Cats", so prefix matching ignores case.
        assertEquals(listOf("cars", "Cats"), repository.fetchRecentSearches("ca", 10).map { it.searchText })
        // A limit of 1 keeps only the newest entry.
        assertEquals(listOf("cars"), repository.fetchRecentSearches("", 1).map { it.searchText })
    }

    @Test
    fun deletingASearchRemovesItFromTheStoreAndTheRecentList() {
        val server = MockWebServer().apply { start() }
        // The property is cleared in finally so that a failing assertion does not leave it
        // pointing at a stopped server.
        System.setProperty(ServerUrl.PROPERTY, server.url("/").toString())
        try {
            val repository = RecentSearchRepository(app)
            repository.addSearch("weather")
            repository.addSearch("cats")
            val viewModel = SearchActivityViewModel(app)
            viewModel.fetchInitialData()
            awaitRecent(viewModel, listOf("cats", "weather"))

            // deleteSearch must update both the live data and the stored searches, which the next
            // two checks confirm.
            viewModel.deleteSearch("cats")

            awaitRecent(viewModel, listOf("weather"))
            assertEquals(listOf("weather"), repository.fetchRecentSearches("", 10).map { it.searchText })
        } finally {
            System.clearProperty(ServerUrl.PROPERTY)
            server.shutdown()
        }
    }

    /**
     * Each try idles the main looper so posted live-data values land, then reads the items as
     * CustomSearchUiModel texts. If 500 tries pass without a match, the final assertEquals reports
     * the last list seen against the expected one.
     */
    private fun awaitRecent(viewModel: SearchActivityViewModel, expected: List<String>) {
        var texts: List<String> = emptyList()
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            texts = viewModel.allRecentSearchesLiveData.value.orEmpty().map { (it as CustomSearchUiModel).searchText }
            if (texts == expected) return
            Thread.sleep(20)
        }
        assertEquals(expected, texts)
    }

    @Test
    fun appSearchMatchesWordStartsAndSkipsBlockedApps() {
        // Four launcher entries; the labels are chosen so that "ca" and "sCa" hit different words.
        listOf("com.a.calc" to "Calculator", "com.a.scan" to "Doc Scanner", "com.a.cam" to "Camera", "com.a.music" to "Music").forEach { (pkg, label) ->
            shadowOf(app.packageManager).addResolveInfoForIntent(
                Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER),
                ResolveInfo().apply {
                    nonLocalizedLabel = label
                    activityInfo = ActivityInfo().apply {
                        packageName = pkg; name = "$pkg.Main"; applicationInfo = ApplicationInfo().apply { packageName = pkg }
                    }
                },
            )
        }
        // The default is a JSON array string of package names. Without it, "Camera" would match
        // "ca".
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("search_apps_blacklist" to """["com.a.cam"]"""))

        // "sCa" matches "Doc Scanner" at the start of its second word, ignoring case.
        val found = SearchAlgorithm(app).getTitleMatchResult("sCa").map { it.componentName.packageName }
        // "ca" yields only Calculator: Camera is blocked, and in "Doc Scanner" the "ca" sits
        // inside a word, not at its start.
        val prefixFirst = SearchAlgorithm(app).getTitleMatchResult("ca").map { it.componentName.packageName }

        assertEquals(listOf("com.a.scan"), found)
        assertEquals(listOf("com.a.calc"), prefixFirst)
    }
}
