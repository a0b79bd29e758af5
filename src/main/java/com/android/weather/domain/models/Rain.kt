/*
 * Rainfall amount for the last hour, read from the JSON key "1h".
 */
package com.android.weather.domain.models

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class Rain(
    @param:Json(name = "1h")
    val inLastHour: Double
)
