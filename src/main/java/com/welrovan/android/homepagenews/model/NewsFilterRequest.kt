/*
 * A Gson-serializable request carrying a visit id and a domain list, with fixed defaults for its
 * other three keys.
 */
package com.welrovan.android.homepagenews.model

import com.google.gson.annotations.SerializedName

data class NewsFilterRequest(
    @SerializedName("visitid") val visitId: String,
    @SerializedName("domainList") val domains: String,
    @SerializedName("origin") val origin: String = "launcher",
    @SerializedName("d") val d: String = "feedhost.example",
    @SerializedName("v") val version: String = "1.0"
)
