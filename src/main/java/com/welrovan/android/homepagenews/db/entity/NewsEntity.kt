/*
 * Row of the cached news table that also serves as the Gson model for feed JSON, mapping short
 * keys such as aid and t onto fields. Because id is the primary key, inserting with REPLACE
 * overwrites any stored article that has the same aid. relatedArticles is marked @Ignore, so it is
 * not a column and its contents are never written to the database.
 */
package com.welrovan.android.homepagenews.db.entity

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import com.welrovan.android.homepagenews.model.NewsFeed

@Entity
data class NewsEntity constructor(
    @PrimaryKey
    @SerializedName("aid")
    val id: Long,

    @SerializedName("imgr")
    val imageUrl: String? = "",

    @SerializedName("t")
    val title: String? = "",

    @SerializedName("desc")
    val description: String? = "",

    @SerializedName("tags")
    val tag: String? = "",

    @SerializedName("site")
    val referenceUrl: String? = "",

    @SerializedName("u")
    val targetUrl: String? = "",

    @SerializedName("ccategory")
    val category: String? = "",

    @SerializedName("updtime")
    val timestampPosted: String?,

    @SerializedName("em")
    val videoUrl: String?,

    @SerializedName("ycname")
    val source: String?,

    @SerializedName("dc")
    val displayCategory: String?,

    @Ignore
    @SerializedName("ra")
    val relatedArticles: List<NewsFeed>?,

    @SerializedName("fscore")
    val fscore: Double?,
)
