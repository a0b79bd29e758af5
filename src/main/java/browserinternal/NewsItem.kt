package browserinternal

import org.json.JSONArray
import org.json.JSONObject

/** One story of the browser news feed. */
data class NewsItem(val title: String, val url: String, val imageUrl: String?, val source: String?) {

    fun toJson(): JSONObject = JSONObject()
        .put("title", title).put("url", url).put("image", imageUrl).put("source", source)

    companion object {
        fun fromJson(json: JSONObject) = NewsItem(
            json.getString("title"), json.getString("url"),
            json.optString("image").ifEmpty { null }, json.optString("source").ifEmpty { null })

        fun listFromJson(array: JSONArray) = (0 until array.length()).map { fromJson(array.getJSONObject(it)) }
    }
}

/** A story shown large, as the head of its group. */
class NewsItemWrapper(val newsItem: NewsItem)

/** The ad slot after a large story. */
class NewsAdItem
