package ch.android.launcher.globalsearch.providers.web

import com.welrovan.android.util.ServerUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import provider.SearchProvider

/**
 * Search suggestions from the provider's suggestion server, which answers with a JSON array of
 * `{"phrase": ...}`. Blocking: call it off the main thread. Any failure gives no suggestions.
 */
class WebSearchProvider(
    private val searchProvider: SearchProvider,
    private val client: OkHttpClient = OkHttpClient(),
) {
    fun getSuggestions(query: String, maxCount: Int): List<String> {
        if (query.isBlank()) return emptyList()
        return try {
            val request = Request.Builder().url(ServerUrl.of(searchProvider.getSuggestionUrl(query))).build()
            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) return emptyList()
                val array = JSONArray(response.body?.string() ?: return emptyList())
                (0 until array.length()).mapNotNull { array.optJSONObject(it)?.optString("phrase") }
                    .filter { it.isNotBlank() }
                    .distinct()
                    .take(maxCount)
            }
        } catch (e: Exception) {
            emptyList()
        }
    }
}
