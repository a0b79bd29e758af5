package com.welrovan.android.hotwords

import com.android.hotwords.sdk.Hotword
import com.welrovan.android.hotwords.api.Http
import com.welrovan.android.hotwords.common.UrlProvider
import com.welrovan.android.hotwords.utils.HotwordsException
import com.welrovan.android.util.ServerUrl
import browserinternal.SharedPreferenceUtils
import org.json.JSONObject

/**
 * Client of the hot-words server. A fetch posts `{count, placement_id, type_tag}` to the server and
 * reads `{"keywords": [{keyword, type_tag, redirect_url, impression_url}]}`; an impression is a GET
 * of the word's impression URL. Callbacks run on the client's worker thread.
 */
object HotwordsSdk {

    private const val PREF_TYPE_TAG = "hotword_type_tag"

    interface HotwordsCallback {
        fun onKeywords(hotwords: ArrayList<Hotword>)

        fun onException(exception: HotwordsException)
    }

    interface HotwordsTrackingUrlListener {
        fun onSuccess()

        fun onException(exception: HotwordsException)
    }

    /** The partner type tag sent with every fetch; kept where the hot-words worker reads it. */
    @JvmStatic
    fun setTypeTag(typeTag: String?) {
        SharedPreferenceUtils.getInstance().putString(PREF_TYPE_TAG, typeTag)
    }

    @JvmStatic
    fun getTypeTag(): String? = SharedPreferenceUtils.getInstance().getString(PREF_TYPE_TAG, null)

    @JvmStatic
    fun fetchHotwords(count: Int, placementId: String, callback: HotwordsCallback) {
        val body = JSONObject()
            .put("count", count)
            .put("placement_id", placementId)
            .put("type_tag", getTypeTag() ?: "")
        Http.post(ServerUrl.of(UrlProvider.getHotKeyWordsApiBaseUrl()), body) { _, json, exception ->
            when {
                exception != null -> callback.onException(exception)
                json == null -> callback.onException(HotwordsException(Http.ERROR_MESSAGE_FOR_FETCHING_HOTWORDS + "empty response"))
                else -> try {
                    callback.onKeywords(parse(json, count))
                } catch (e: Exception) {
                    callback.onException(HotwordsException(Http.ERROR_MESSAGE_FOR_FETCHING_HOTWORDS + e.message))
                }
            }
        }
    }

    /** Counts one showing of [hotword] with its server. */
    @JvmStatic
    fun trackImpression(hotword: Hotword, listener: HotwordsTrackingUrlListener) {
        val url = hotword.impressionUrl
        if (url.isNullOrEmpty()) {
            listener.onException(HotwordsException("No impression url for keyword: ${hotword.keyword}"))
            return
        }
        Http.get(ServerUrl.of(url), listener)
    }

    /** Words without a keyword or a redirect URL are dropped; at most [count] are kept. */
    internal fun parse(json: JSONObject, count: Int): ArrayList<Hotword> {
        val result = ArrayList<Hotword>()
        val array = json.getJSONArray("keywords")
        for (i in 0 until array.length()) {
            if (result.size >= count) break
            val item = array.getJSONObject(i)
            val keyword = item.optString("keyword")
            val redirectUrl = item.optString("redirect_url")
            if (keyword.isBlank() || redirectUrl.isBlank()) continue
            result.add(
                Hotword(
                    keyword = keyword,
                    typeTag = item.optString("type_tag").ifEmpty { null },
                    redirectUrl = redirectUrl,
                    impressionUrl = item.optString("impression_url").ifEmpty { null },
                ),
            )
        }
        return result
    }
}
