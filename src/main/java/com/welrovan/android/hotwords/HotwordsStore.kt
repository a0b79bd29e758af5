/*
 * Keeps the last hot words as one JSON array string in preferences under saved_hotwords and reads
 * them back through HotwordsSdk.parse, the same filter a server reply goes through, with no limit
 * on count. Each save replaces the whole list.
 */
package com.welrovan.android.hotwords

import browserinternal.SharedPreferenceUtils
import com.android.hotwords.sdk.Hotword
import org.json.JSONArray
import org.json.JSONObject

/** The last hot words fetched in the background, kept in the app's preferences. */
class HotwordsStore private constructor() {

    fun saveHotwords(hotwords: ArrayList<Hotword>) {
        val array = JSONArray()
        hotwords.forEach {
            // org.json drops a key put with a null value, so a word without type tag or impression
            // URL is stored without that key and reads back as null.
            array.put(
                JSONObject().put("keyword", it.keyword).put("type_tag", it.typeTag)
                    .put("redirect_url", it.redirectUrl).put("impression_url", it.impressionUrl),
            )
        }
        SharedPreferenceUtils.getInstance().putString(PREF_HOTWORDS, array.toString())
    }

    fun getHotwords(): List<Hotword> {
        val saved = SharedPreferenceUtils.getInstance().getString(PREF_HOTWORDS, null) ?: return emptyList()
        return HotwordsSdk.parse(JSONObject().put("keywords", JSONArray(saved)), Int.MAX_VALUE)
    }

    companion object {
        private const val PREF_HOTWORDS = "saved_hotwords"

        private val instance = HotwordsStore()

        @JvmStatic
        fun getInstance() = instance
    }
}
