/*
 * Holds sunrise and sunset times, both required, plus a country that defaults to null when absent.
 */
package com.android.weather.domain.models

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class CurrentlySys(
    @Json(name = "country")
    val country: String? = null,
    @Json(name = "sunrise")
    val sunrise: Long,
    @Json(name = "sunset")
    val sunset: Long
)
