/*
 * Holds wind direction and speed; the property degree is read from and written to the JSON key
 * deg.
 */
package com.android.weather.domain.models

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class Wind(
    @field:Json(name = "deg")
    @Json(name = "deg")
    val degree: Int,
    @field:Json(name = "speed")
    @Json(name = "speed")
    val speed: Double
)
