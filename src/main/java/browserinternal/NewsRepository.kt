package browserinternal

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.welrovan.android.util.ServerUrl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONObject
import java.io.IOException

/**
 * The browser news: fetched from the news server, the last copy kept in the app's preferences
 * together with the time of that sync.
 */
class NewsRepository(context: Context, private val client: OkHttpClient = OkHttpClient()) {
    private val prefs = SharedPreferenceUtils.getInstance(context).prefs
    private val storedNews = MutableLiveData<List<NewsItem>>()

    /** Milliseconds of the last successful sync stored under [key], or -1 when there was none. */
    fun getLastNewsSyncTimeStamp(key: String): Long = prefs.getLong(key, -1L)

    fun getAllNews(): LiveData<List<NewsItem>>? {
        storedNews.value = readStored()
        return storedNews
    }

    /** Fetches the news, stores them and the sync time; an unreachable server or bad answer throws IOException. */
    suspend fun fetchNews(): List<NewsItem> = withContext(Dispatchers.IO) {
        val request = Request.Builder().url(ServerUrl.of(NEWS_URL)).build()
        val news = client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("news server answered " + response.code)
            try {
                NewsItem.listFromJson(JSONObject(response.body!!.string()).getJSONArray("news"))
            } catch (e: org.json.JSONException) {
                throw IOException(e)
            }
        }
        prefs.putString(KEY_NEWS, JSONArray(news.map { it.toJson() }).toString())
        prefs.putLong(KEY_LAST_SYNC, System.currentTimeMillis())
        news
    }

    fun readStored(): List<NewsItem> =
        prefs.getString(KEY_NEWS, null)?.let { NewsItem.listFromJson(JSONArray(it)) } ?: emptyList()

    companion object {
        const val NEWS_URL = "https://browser-news.example/v1/news"
        const val KEY_NEWS = "browser_news_feed"
        const val KEY_LAST_SYNC = "news_last_sync_timestamp"
    }
}
