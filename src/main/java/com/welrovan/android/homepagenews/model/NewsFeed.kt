/*
 * Holds one news article as a Gson-mapped item that also supports Java serialization. Related
 * articles nest as further instances of this same type, and the class joins other feed items
 * through HomeFeed.
 */
package com.welrovan.android.homepagenews.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The empty-string defaults apply only when code calls this constructor directly. Gson-parsed
 * instances can still hold null in these fields.
 */
data class NewsFeed(
    @SerializedName("aid") val id: Long,
    @SerializedName("imgr") val imageUrl: String? = "",
    @SerializedName("t") val title: String? = "",
    @SerializedName("desc") val description: String? = "",
    @SerializedName("tags") val tag: String? = "",
    @SerializedName("site") val referenceUrl: String? = "",
    @SerializedName("u") val targetUrl: String? = "",
    @SerializedName("ccategory") val category: String? = "",
    @SerializedName("updtime") val timestampPosted: String?,
    @SerializedName("em") val videoUrl :String?,
    @SerializedName("ycname") val source: String?,
    @SerializedName("dc") val displayCategory: String?,
    @SerializedName("ra") val relatedArticles: List<NewsFeed>?,
    @SerializedName("fscore") val fscore: Double?
) : HomeFeed, Serializable
