/*
 * Gson shape of a news filter answer, holding only its status.
 */
package com.welrovan.android.homepagenews.model

import com.google.gson.annotations.SerializedName

data class NewsFilterResponse(
    @SerializedName("status") val status: String? = null
)
