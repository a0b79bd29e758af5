/*
 * Feeds canned suggestion replies from a mock server to each search provider's client. It checks
 * the keywords parsed from each reply format, and that an error results when nothing is served.
 * The body map is keyed by request path, which carries each provider's host; any path not in the
 * map answers 404.
 */
package com.brasavia.android.http

import com.brasavia.android.exceptions.SearchBoxException
import com.brasavia.android.http.bing.BingSearchApis
import com.brasavia.android.http.duckduckgo.DuckDuckGoApis
import com.brasavia.android.http.freshsearch.FreshSearchApis
import com.brasavia.android.http.yahoo.YahooSearchApis
import com.welrovan.android.util.ServerUrl
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SuggestionApisTest {
    private val server = MockWebServer()
    /**
     * Holds reply bodies by path; the map starts empty in each test.
     */
    private val bodies = mutableMapOf<String, String>()

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                bodies[request.requestUrl!!.encodedPath]?.let { MockResponse().setBody(it) } ?: MockResponse().setResponseCode(404)
        }
        server.start()
        System.setProperty(ServerUrl.PROPERTY, server.url("/").toString())
    }

    @After
    fun tearDown() {
        System.clearProperty(ServerUrl.PROPERTY)
        server.shutdown()
    }

    /**
     * Turns the listener callbacks into a future that completes with either the list or the
     * exception, so a test can compare either result. If no callback arrives within 10 s, get
     * throws a timeout.
     */
    private fun suggestions(apis: SearchApis, query: String): Any {
        val result = CompletableFuture<Any>()
        apis.getKeywordsFor(query, object : ApiListener<ArrayList<String>> {
            override fun onSuccess(list: ArrayList<String>) { result.complete(list) }
            override fun onError(e: SearchBoxException) { result.complete(e) }
        })
        return result.get(10, TimeUnit.SECONDS)
    }

    @Test
    fun yahooReadsTheGossipResults() {
        // In this reply format the keywords sit under gossip.results[].key.
        bodies["/sugg.search.yahoo.net/sg/"] = """{"gossip":{"results":[{"key":"cats"},{"key":"cat food"}]}}"""
        assertEquals(listOf("cats", "cat food"), suggestions(YahooSearchApis(RuntimeEnvironment.getApplication()), "cat"))
        // The query travels in the command parameter.
        assertEquals("cat", server.takeRequest().requestUrl!!.queryParameter("command"))
    }

    @Test
    fun duckDuckGoReadsThePhrases() {
        bodies["/duckduckgo.com/ac"] = """[{"phrase":"dogs"},{"phrase":"dog park"}]"""
        assertEquals(listOf("dogs", "dog park"), suggestions(DuckDuckGoApis(), "dog"))
    }

    @Test
    fun freshSearchReadsTheListAfterTheEchoedKeyword() {
        // The reply is a two-element array: the keyword echoed back, then the suggestions. Only
        // the second element is returned.
        bodies["/autocomplete.freshsearch.co/autocomplete/autocomplete"] = """["red fox",["red fox den","red foxes"]]"""
        assertEquals(listOf("red fox den", "red foxes"), suggestions(FreshSearchApis(), "red fox"))
        assertEquals("red fox", server.takeRequest().requestUrl!!.queryParameter("kwd"))
    }

    @Test
    fun bingReadsEverySuggestionGroup() {
        // Two groups of one suggestion each; the expected list joins them in group order.
        bodies["/api.cognitive.microsoft.com/bing/v7.0/suggestions"] =
            """{"suggestionGroups":[{"searchSuggestions":[{"displayText":"owl"}]},{"searchSuggestions":[{"displayText":"owls"}]}]}"""
        assertEquals(listOf("owl", "owls"), suggestions(BingSearchApis(), "ow"))
    }

    @Test
    fun aFailedReplyIsAnError() {
        // No body is set, so the server answers 404 and the listener's onError fires.
        val result = suggestions(DuckDuckGoApis(), "nothing served")
        assertTrue(result.toString(), result is SearchBoxException)
    }
}
