/*
 * Tests HotwordsSdk against a MockWebServer whose responses are served in the order they are
 * queued. fetch wraps the callback-based fetchHotwords in a CompletableFuture that completes with
 * either the hotword list or the HotwordsException, so one helper serves both the success and the
 * error case. The tests check the POST body fields, the filtering and truncation of returned
 * keywords, error delivery on a 500, and impression tracking by a GET, including a word without an
 * impression URL.
 */
package com.welrovan.android.hotwords

import com.android.hotwords.sdk.Hotword
import com.welrovan.android.hotwords.utils.HotwordsException
import com.welrovan.android.util.ServerUrl
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class HotwordsSdkTest {
    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.start()
        System.setProperty(ServerUrl.PROPERTY, server.url("/").toString())
    }

    @After
    fun tearDown() {
        System.clearProperty(ServerUrl.PROPERTY)
        server.shutdown()
    }

    /**
     * Returns Any because the future holds either an ArrayList of Hotword or a HotwordsException;
     * get throws TimeoutException if neither callback fires within ten seconds.
     */
    private fun fetch(count: Int, placementId: String): Any {
        val result = CompletableFuture<Any>()
        HotwordsSdk.fetchHotwords(count, placementId, object : HotwordsSdk.HotwordsCallback {
            override fun onKeywords(hotwords: ArrayList<Hotword>) {
                result.complete(hotwords)
            }

            override fun onException(exception: HotwordsException) {
                result.complete(exception)
            }
        })
        return result.get(10, TimeUnit.SECONDS)
    }

    @Test
    fun fetchPostsPlacementCountAndTypeTagAndKeepsOnlyCompleteWordsUpToCount() {
        // The type tag is set on the SDK before fetching, and the request body must then carry it.
        HotwordsSdk.setTypeTag("partner-7")
        // Four keywords are served, the first with a blank keyword; with a count of 2, only cheap
        // flights and hotels should come back, so the blank one is dropped and the rest are cut to
        // the count.
        server.enqueue(
            MockResponse().setBody(
                """{"keywords":[{"keyword":"","redirect_url":"https://r.example/0"},
                {"keyword":"cheap flights","type_tag":"partner-7","redirect_url":"https://r.example/1","impression_url":"https://i.example/1"},
                {"keyword":"hotels","redirect_url":"https://r.example/2"},{"keyword":"cars","redirect_url":"https://r.example/3"}]}""",
            ),
        )

        val words = fetch(2, "search_open")

        // Fields absent from the JSON, such as type_tag and impression_url for hotels, are
        // expected as null.
        assertEquals(
            listOf(
                Hotword("cheap flights", "partner-7", "https://r.example/1", "https://i.example/1"),
                Hotword("hotels", null, "https://r.example/2", null),
            ),
            words,
        )
        val request = server.takeRequest()
        assertEquals("POST", request.method)
        // The host name appears as the first path segment under the mock server base.
        assertEquals("/native.searchhost.example/nb/app", request.path)
        val body = JSONObject(request.body.readUtf8())
        assertEquals(2, body.getInt("count"))
        assertEquals("search_open", body.getString("placement_id"))
        assertEquals("partner-7", body.getString("type_tag"))
    }

    @Test
    fun serverErrorReachesTheCallbackAsException() {
        server.enqueue(MockResponse().setResponseCode(500))
        // A 500 reply must reach onException rather than onKeywords.
        assertTrue(fetch(5, "p") is HotwordsException)
    }

    @Test
    fun impressionIsAGetOfTheWordsImpressionUrl() {
        server.enqueue(MockResponse().setBody("ok"))
        val done = CompletableFuture<String>()
        val listener = object : HotwordsSdk.HotwordsTrackingUrlListener {
            override fun onSuccess() {
                done.complete("success")
            }

            override fun onException(exception: HotwordsException) {
                done.complete("exception")
            }
        }

        // Only one response is queued, and it serves this impression GET.
        HotwordsSdk.trackImpression(Hotword("hotels", null, "https://r.example/2", "https://i.example/imp?id=2"), listener)

        assertEquals("success", done.get(10, TimeUnit.SECONDS))
        // The query string is kept, and the host becomes the first path segment.
        assertEquals("/i.example/imp?id=2", server.takeRequest().path)
        val noUrl = CompletableFuture<String>()
        // This word is built without an impression URL, and the listener must receive onException.
        HotwordsSdk.trackImpression(Hotword("cars", null, "https://r.example/3"), object : HotwordsSdk.HotwordsTrackingUrlListener {
            override fun onSuccess() {
                noUrl.complete("success")
            }

            override fun onException(exception: HotwordsException) {
                noUrl.complete("exception")
            }
        })
        assertEquals("exception", noUrl.get(10, TimeUnit.SECONDS))
    }
}
