package com.android.weather.domain.models

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Part of day of an hourly entry: "d" for day, "n" for night.
 */
@Keep
@JsonClass(generateAdapter = true)
data class Sys(
    @Json(name = "pod")
    val dayOrNight: String
)
