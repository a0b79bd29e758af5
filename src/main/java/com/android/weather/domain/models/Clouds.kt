package com.android.weather.domain.models

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Represents cloud cover data in the weather response.
 */
@JsonClass(generateAdapter = true)
@Keep
data class Clouds(
    @Json(name = "all") val all: Int,
)
