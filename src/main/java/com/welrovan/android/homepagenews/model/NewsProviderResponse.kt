/*
 * Gson shape of the sources answer; its list may be absent.
 */
package com.welrovan.android.homepagenews.model

import com.google.gson.annotations.SerializedName

data class NewsProviderResponse(
    @SerializedName("sources") val newsProviders: List<NewsProvider>?
)
