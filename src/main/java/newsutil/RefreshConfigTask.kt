/*
 * Fetches top news for the launcher's daily push through Retrofit with Gson, and defines the
 * response shapes whose short JSON keys map to url, title and image URL. fetchNewsFeeds returns
 * the raw Response, so the caller checks success and a body that may be null.
 */
package newsutil

import com.google.gson.annotations.SerializedName
import com.welrovan.android.homepagenews.enums.NewsItem
import com.welrovan.android.util.ServerUrl
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.QueryMap
import java.io.Serializable

/** The launcher side's fetch of the top news it pushes once a day. */
object RefreshConfigTask {

    private const val BASE_URL = "https://news-api.example/hapi/"

    interface NewsFeedsService {
        @GET("news")
        suspend fun getNewsFeeds(@QueryMap params: Map<String, String>): Response<NewsFeeds>
    }

    /** Top news for the visitor [uuid], at most [count] feeds. */
    suspend fun fetchNewsFeeds(uuid: String, count: Int): Response<NewsFeeds> {
        // A new client is built on every call; the base URL goes through ServerUrl.of first.
        val service = Retrofit.Builder()
            .baseUrl(ServerUrl.of(BASE_URL))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(NewsFeedsService::class.java)
        // count fills both actno and maxno, the section and its ldesc come from NewsItem.TOP_NEWS,
        // and visitid carries the caller's uuid.
        return service.getNewsFeeds(
            mapOf(
                "actno" to count.toString(),
                "maxno" to count.toString(),
                "origin" to "launcher",
                "v" to "1.0",
                "d" to "news-site.example",
                "ldesc" to NewsItem.TOP_NEWS.idesc,
                "sec" to NewsItem.TOP_NEWS.category,
                "visitid" to uuid
            )
        )
    }
}

/**
 * feeds is null when the JSON has no feeds key; Gson fills fields by their SerializedName keys.
 */
data class NewsFeeds(@SerializedName("feeds") val feeds: List<NewsFeedItem>?)

data class NewsFeedItem(
    @SerializedName("u") val url: String?,
    @SerializedName("t") val title: String?,
    @SerializedName("imgr") val imageUrl: String?
) : Serializable
