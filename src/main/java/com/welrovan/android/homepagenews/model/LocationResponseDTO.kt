package com.welrovan.android.homepagenews.model

import com.google.gson.annotations.SerializedName

/** geoplugin.net answer. */
data class LocationResponseDTO(
    @SerializedName("geoplugin_city") val city: String? = null,
    @SerializedName("geoplugin_region") val region: String? = null,
    @SerializedName("geoplugin_countryCode") val countryCode: String? = null,
    @SerializedName("geoplugin_countryName") val countryName: String? = null,
    @SerializedName("geoplugin_latitude") val latitude: String? = null,
    @SerializedName("geoplugin_longitude") val longitude: String? = null,
    @SerializedName("geoplugin_timezone") val timezone: String? = null
)
