package algorithm

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Process
import com.android.launcher3.allapps.search.AllAppsSearchBarController
import com.android.launcher3.util.ComponentKey
import config.RemoteConfig
import org.json.JSONArray
import java.util.Locale
import java.util.concurrent.Executors

/**
 * Finds installed apps for a query: an app matches when a word of its label starts with the
 * query (ignoring case), and apps whose label starts with it come first. Apps listed in remote
 * config `search_apps_blacklist` (a JSON array of package names) and this app itself are never
 * offered. Results reach the callbacks on the main thread.
 */
class SearchAlgorithm(context: Context) {

    private val appContext = context.applicationContext
    private val executor = Executors.newSingleThreadExecutor()
    private val mainHandler = Handler(Looper.getMainLooper())

    fun doSearch(query: String, callbacks: AllAppsSearchBarController.Callbacks) {
        executor.execute {
            val apps = getTitleMatchResult(query)
            mainHandler.post { callbacks.onSearchResult(query, apps, null) }
        }
    }

    fun getTitleMatchResult(query: String): ArrayList<ComponentKey> {
        val needle = query.trim().lowercase(Locale.getDefault())
        if (needle.isEmpty()) return ArrayList()
        val pm = appContext.packageManager
        val blocked = blockedPackages() + appContext.packageName
        val launcherIntent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val user = Process.myUserHandle()
        return pm.queryIntentActivities(launcherIntent, 0)
            .filter { it.activityInfo.packageName !in blocked }
            .map { it to it.loadLabel(pm).toString().lowercase(Locale.getDefault()) }
            .filter { (_, label) -> matches(label, needle) }
            .sortedWith(compareBy({ !it.second.startsWith(needle) }, { it.second }))
            .mapTo(ArrayList()) { (info, _) ->
                ComponentKey(
                    android.content.ComponentName(info.activityInfo.packageName, info.activityInfo.name),
                    user,
                )
            }
    }

    private fun matches(label: String, needle: String) =
        label.startsWith(needle) || label.split(' ', '-', '_', '.').any { it.startsWith(needle) }

    private fun blockedPackages(): Set<String> = try {
        val array = JSONArray(RemoteConfig.getString("search_apps_blacklist").ifEmpty { "[]" })
        (0 until array.length()).map { array.getString(it) }.toSet()
    } catch (e: Exception) {
        emptySet()
    }
}
