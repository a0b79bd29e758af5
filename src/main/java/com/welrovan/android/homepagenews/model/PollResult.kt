/*
 * One poll's candidate shares as strings, plus its source and link.
 */
package com.welrovan.android.homepagenews.model

import com.google.gson.annotations.SerializedName

data class PollResult(
    val biden: String,
    val trump: String,
    val other: String,
    val source: String,
    @SerializedName("source_link") val sourceLink: String
)
