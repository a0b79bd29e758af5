/*
 * Holds two things: a Provider that builds a PublisherNewsConfig view model, and a factory and
 * client for the news widget's network calls. The Provider resolves its three injected providers
 * again on every get(). getService creates two Retrofit instances, one per base URL, and hands the
 * resulting API interfaces to NewsWidgetService. That service sends every request through call,
 * which turns the response into a Result and catches exceptions as Result errors instead of
 * throwing them.
 */
package repository

import androidx.lifecycle.ViewModel
import com.welrovan.android.homepagenews.api.NewsApiService
import com.welrovan.android.homepagenews.api.WeatherApiService
import com.welrovan.android.homepagenews.db.dao.NewsFeedDao
import com.welrovan.android.homepagenews.model.WeatherFeedResponse
import com.welrovan.android.model.CustomNews
import com.welrovan.android.model.Result
import com.welrovan.android.util.ServerUrl
import javax.inject.Provider
import newslist.PublisherNewsConfig
import publishernews.HeadlinesCache
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the publisher news list's settings; its companion is the news widget's server access: headlines of a category
 * and the weather of a place.
 */
class NewsRepository(
    private val newsApi: Provider<NewsApiService>,
    private val database: Provider<NewsFeedDao>,
    private val cache: Provider<HeadlinesCache>
) : Provider<ViewModel> {
    override fun get(): ViewModel = PublisherNewsConfig(newsApi.get(), database.get(), cache.get())

    companion object {

        /** Built on each call, so it follows the current base-URL setting. */
        fun getService(): NewsWidgetService {
            // Each literal passes through ServerUrl.of before it becomes the base URL; Retrofit
            // requires that URL to end in '/'.
            fun retrofit(url: String) = Retrofit.Builder().baseUrl(ServerUrl.of(url))
                .addConverterFactory(GsonConverterFactory.create()).build()
            return NewsWidgetService(
                retrofit("https://feeds.example/hapi/").create(NewsApiService::class.java),
                retrofit("https://feeds.example/apps/").create(WeatherApiService::class.java))
        }
    }
}

class NewsWidgetService(private val newsApi: NewsApiService, private val weatherApi: WeatherApiService) {

    suspend fun fetchNews(primary: String, secondary: String?, countryCode: String, page: Int,
                          latitude: Double? = null, longitude: Double? = null): Result<List<CustomNews>> {
        // Null entries are dropped, so the query leaves out the location, an empty primary topic
        // and a null secondary topic. For example, primary "" with page 2 and no location sends
        // only origin, country and page.
        val params = mapOf("lat" to latitude, "lon" to longitude,"origin" to "launcher", "topic" to primary.ifEmpty { null }, "subtopic" to secondary,
            "country" to countryCode, "page" to page).filterValues { it != null }
        // A successful body with no newsFeeds list becomes an empty list rather than an error.
        return call({ newsApi.getNewsFeed(params) }) { it.newsFeeds.orEmpty() }
    }

    /** [params] holds latitude and longitude. */
    suspend fun fetchWeather(params: Map<String, String>): Result<WeatherFeedResponse> =
        call({ weatherApi.getWeatherFeed(params.mapValues { it.value.toDouble() }) }) { it }

    private suspend fun <B, T> call(request: suspend () -> Response<B>, map: (B) -> T): Result<T> = try {
        val response = request()
        val body = response.body()
        // A success needs both a 2xx status and a non-null body; a 2xx answer without a body is
        // still reported as an error, e.g. "HTTP 204".
        if (response.isSuccessful && body != null) Result.success(map(body))
        else Result.error("HTTP ${response.code()}")
    } catch (e: Exception) {
        // Catches network and parsing failures, any exception thrown by map, and a non-numeric
        // value in fetchWeather's params; without a message, toString is used instead.
        Result.error(e.message ?: e.toString())
    }
}
