/*
 * Holds one required timezone string, read from and written to the JSON key timezone.
 */
package com.android.weather.domain.models

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class TimezoneInfo(
    @field:Json(name = "timezone")
    @Json(name = "timezone")
    val timezone: String
)
