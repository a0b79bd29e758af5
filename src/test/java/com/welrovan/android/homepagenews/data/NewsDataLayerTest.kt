/*
 * Robolectric tests run the news data layer through a Dagger component built fresh for each test
 * on the application context, with ServerUrl pointed at a MockWebServer. Responses are queued in
 * the order the repository calls are made, and takeRequest reads them back in that same order, so
 * each enqueue must match the next call. The tests cover mapping the short JSON keys to models and
 * error results. They also cover Room caching keyed on the last sync time, the DAO's replace and
 * delete operations, and values read back from shared preferences.
 */
package com.welrovan.android.homepagenews.data

import androidx.room.Room
import com.welrovan.android.homepagenews.api.Result
import com.welrovan.android.homepagenews.cache.RoomCache
import com.welrovan.android.homepagenews.db.AppDatabase
import com.welrovan.android.homepagenews.di.component.DaggerNewsAppComponent
import com.welrovan.android.homepagenews.di.component.NewsAppComponent
import com.welrovan.android.homepagenews.di.module.ContextModule
import com.welrovan.android.homepagenews.mapper.NewsMapperImpl
import com.welrovan.android.homepagenews.model.NewsFeed
import com.welrovan.android.homepagenews.model.NewsProvider
import com.welrovan.android.homepagenews.utils.PREF_DAILY_IN_APP_MESSAGE_NEWS_FEEDS
import com.welrovan.android.util.ServerUrl
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NewsDataLayerTest {
    private val server = MockWebServer()
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var component: NewsAppComponent

    @Before
    fun setUp() {
        server.start()
        System.setProperty(ServerUrl.PROPERTY, server.url("/").toString())
        // A new component per test gives each test its own clients, which are built after the
        // property is set.
        component = DaggerNewsAppComponent.builder().contextModule(ContextModule(context)).build()
    }

    @After
    fun tearDown() {
        System.clearProperty(ServerUrl.PROPERTY)
        server.shutdown()
    }

    /**
     * Builds a complete NewsFeed whose image, description and link come from the id. Arguments are
     * positional and the category defaults to topnews.
     */
    private fun feed(id: Long, title: String, category: String = "topnews") =
        NewsFeed(id, "https://img.example/$id.jpg", title, "d$id", null, "site.example", "https://site.example/$id",
            category, "2020-01-01", null, "Src", "News", null, 0.5)

    @Test
    fun repositoryMapsNewsProvidersAndWeatherFromTheServer() = runBlocking {
        // Here aid maps to id, t to title and the ra array to relatedArticles; the three bodies
        // answer the news, provider and weather calls in that order.
        server.enqueue(MockResponse().setBody("""{"feeds":[{"aid":7,"t":"Seven","u":"https://site.example/7","ccategory":"topnews","ra":[{"aid":8,"t":"Eight"}]}]}"""))
        server.enqueue(MockResponse().setBody("""{"sources":[{"id":"cnn","name":"CNN","icon":"https://i.example/cnn.png"}]}"""))
        server.enqueue(MockResponse().setBody("""{"timezone":"Europe/Paris","currently":{"time":1,"temperature":21.5,"icon":"clear-day","summary":"Clear","humidity":0.4},
            "hourly":{"data":[{"time":2,"icon":"rain","temperature":19.0,"precipProbability":0.3}]},
            "daily":{"data":[{"time":3,"icon":"rain","summary":"Rain","temperatureMax":24.0,"temperatureMin":12.0,"windSpeed":3.0,"humidity":0.5,"cloudCover":0.2,"precipProbability":0.6}]}}"""))
        val repository = component.getNewsRepository()

        // The three arguments become the sec, ldesc and visitid query parameters checked below.
        val news = repository.getNews("topnews", "128", "visitor-1")
        assertEquals(Result.Status.SUCCESS, news.status)
        val first = news.data!!.newsFeeds!!.single()
        assertEquals(7L, first.id)
        assertEquals("Seven", first.title)
        assertEquals(8L, first.relatedArticles!!.single().id)
        val newsUrl = server.takeRequest().requestUrl!!
        assertEquals("/feeds.example/hapi/news", newsUrl.encodedPath)
        assertEquals("topnews", newsUrl.queryParameter("sec"))
        assertEquals("128", newsUrl.queryParameter("ldesc"))
        assertEquals("visitor-1", newsUrl.queryParameter("visitid"))

        // The first argument is sent as the page query parameter; the second is not checked here.
        val providers = repository.getNewsProviders(2, 25).data!!.newsProviders!!
        assertEquals(NewsProvider("cnn", "CNN", "https://i.example/cnn.png"), providers.single())
        val providersUrl = server.takeRequest().requestUrl!!
        assertEquals("2", providersUrl.queryParameter("page"))

        val weather = repository.getWeatherInfo(mapOf("latitude" to 48.8, "longitude" to 2.3)).data!!
        assertEquals("Europe/Paris", weather.timezone)
        assertEquals(21.5, weather.currently.temperature, 0.0)
        assertEquals(0.3, weather.hourly.data.single().precipProbability, 0.0)
        assertEquals(12.0, weather.daily.data.single().temperatureMin, 0.0)
        // The weather call goes to its own path under the same feed host.
        assertEquals("/feeds.example/apps/weather", server.takeRequest().requestUrl!!.encodedPath)
    }

    @Test
    fun serverErrorComesBackAsErrorResult() = runBlocking {
        // A 500 status yields an ERROR result with null data instead of an exception.
        server.enqueue(MockResponse().setResponseCode(500))
        val result = component.getNewsRepository().getRecommendedNews("visitor-1")
        assertEquals(Result.Status.ERROR, result.status)
        assertEquals(null, result.data)
    }

    @Test
    fun storiesRepositoryCachesServerNewsInRoom() = runBlocking {
        // A sync time of 0 makes the cache count as stale, so the first call must go to the
        // server.
        component.getSharedPreference().putLong("last_sync_time", 0L)
        server.enqueue(MockResponse().setBody("""{"feeds":[{"aid":1,"t":"One"},{"aid":2,"t":"Two"}]}"""))
        val fetched = component.getNewsStoriesRepository().getNews("topnews", "128", "visitor-1")
        // The ids come back as 2 then 1, the DAO's order rather than the server's, because the
        // result is read back from Room.
        assertEquals(listOf(2L, 1L), fetched.data!!.map { it.id })

        // within a day the stories come from the database, not the server
        val cached = component.getNewsStoriesRepository().getNews("topnews", "128", "visitor-1")
        assertEquals(listOf("Two", "One"), cached.data!!.map { it.title })
        // A single server request proves that the second call was answered from the database.
        assertEquals(1, server.requestCount)
        assertEquals(listOf(2L, 1L), component.getNewsFeedDao().getNews().map { it.id })
    }

    @Test
    fun daoDeleteAllAndInsertReplacesEveryRow() = runBlocking {
        // The in-memory database allows main-thread queries because runBlocking runs the DAO calls
        // on the test thread.
        val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
        RoomCache(NewsMapperImpl(), db).saveNewsFeeds(listOf(feed(1, "a"), feed(2, "b", "sports")))
        val dao = db.newsFeedDao()
        assertEquals(listOf(2L, 1L), dao.getNews().map { it.id })

        val mapper = NewsMapperImpl()
        // Replaces both earlier rows, including the sports one, with the single new row.
        dao.deleteAllAndInsert(listOf(mapper.mapNewsModelToEntity(feed(3, "c"))))
        val rows = dao.getNews()
        assertEquals(listOf(3L), rows.map { it.id })
        // Mapping the row back gives a feed equal to the original, so the entity keeps every model
        // field.
        assertEquals(feed(3, "c"), mapper.mapNewsEntityToModel(rows.single()))

        // Deleting the topnews category removes row 3, the only row left, so the table ends up
        // empty.
        dao.delete("topnews")
        assertTrue(dao.getNews().isEmpty())
        db.close()
    }

    @Test
    fun localSourceReadsSavedProvidersAndInAppFeeds() = runBlocking {
        val prefs = component.getSharedPreference()
        // The in-app message feed is read from this preference as a JSON array in the same
        // short-key form the server uses.
        prefs.putString(PREF_DAILY_IN_APP_MESSAGE_NEWS_FEEDS, """[{"aid":5,"t":"Five"}]""")
        val repository = component.getNewsRepository()
        // The saved provider list reads back equal, including its selected flag.
        repository.saveUserNewsPublicationPreference(listOf(NewsProvider("bbc", "BBC", null, true)))

        assertEquals(listOf(NewsProvider("bbc", "BBC", null, true)), repository.getUserPreferences())
        assertEquals("Five", repository.getTopNewsForInAppMessage().single().title)
    }
}
