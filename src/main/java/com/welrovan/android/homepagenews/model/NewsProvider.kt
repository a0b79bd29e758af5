package com.welrovan.android.homepagenews.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A news source (publisher); isSelected is screen state and is not sent by the server.
 */
data class NewsProvider(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("icon") val iconUrl: String? = null,
    @SerializedName("selected") var isSelected: Boolean = false
) : Serializable
