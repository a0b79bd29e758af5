package news

import com.welrovan.android.util.ServerUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import trending.TrendingTopic
import trending.TrendingTopicRequest

/**
 * Trending topics from the trends server, which answers `GET topics?count=N` with a JSON array of
 * `{name, score}`. Blocking: call it off the main thread. Any failure gives an empty list.
 */
class NewsCategoryDialog(private val client: OkHttpClient = OkHttpClient()) {

    fun getTrendingTopics(request: TrendingTopicRequest): List<TrendingTopic> = try {
        val url = ServerUrl.of(TRENDING_URL).toHttpUrl().newBuilder()
            .addQueryParameter("count", request.count.toString()).build()
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) return emptyList()
            val array = JSONArray(response.body?.string() ?: return emptyList())
            (0 until array.length()).map { array.getJSONObject(it) }
                .filter { it.optString("name").isNotBlank() }
                .map { TrendingTopic(it.getString("name"), it.optDouble("score", 0.0)) }
                .sortedByDescending { it.score }
                .take(request.count)
        }
    } catch (e: Exception) {
        emptyList()
    }

    companion object {
        const val TRENDING_URL = "https://trending.example/topics"
    }
}
