package recentsearches

import android.content.Context
import android.content.SharedPreferences
import com.welrovan.android.model.CustomSearch
import org.json.JSONArray
import org.json.JSONObject

/**
 * The searches the user made on this device, newest first. The same text searched again moves to
 * the top instead of being listed twice; the oldest drop off past [MAX_SAVED].
 */
class RecentSearchRepository(context: Context) {

    private val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    @Synchronized
    fun addSearch(searchText: String) {
        val text = searchText.trim()
        if (text.isEmpty()) return
        val searches = readAll().filterNot { it.searchText.equals(text, ignoreCase = true) }
        write((listOf(CustomSearch(text)) + searches).take(MAX_SAVED))
    }

    @Synchronized
    fun deleteSearch(searchText: String) {
        write(readAll().filterNot { it.searchText == searchText })
    }

    /** The newest [maxCount] searches that start with [query] (all of them for a blank query). */
    @Synchronized
    fun fetchRecentSearches(query: String, maxCount: Int): List<CustomSearch> {
        val prefix = query.trim()
        return readAll().filter { it.searchText.startsWith(prefix, ignoreCase = true) }.take(maxCount)
    }

    private fun readAll(): List<CustomSearch> {
        val array = JSONArray(prefs.getString(KEY_SEARCHES, null) ?: return emptyList())
        return (0 until array.length()).map {
            val item = array.getJSONObject(it)
            CustomSearch(item.getString("text"), item.optLong("ts"))
        }
    }

    private fun write(searches: List<CustomSearch>) {
        val array = JSONArray()
        searches.forEach { array.put(JSONObject().put("text", it.searchText).put("ts", it.timeStamp)) }
        prefs.edit().putString(KEY_SEARCHES, array.toString()).apply()
    }

    companion object {
        private const val PREFS_NAME = "recent_searches"
        private const val KEY_SEARCHES = "searches"
        const val MAX_SAVED = 50
    }
}
