/*
 * Holds a city, region, country and a combined lat-long string, read from keys named after App
 * Engine location headers.
 */
package com.android.weather.domain.models

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * All four properties are non-null, so a missing key fails parsing, and cityLatLong is kept as one
 * unsplit string.
 */
@Keep
@JsonClass(generateAdapter = true)
data class CurrentLocation(
    @Json(name = "x-appengine-city")
    @field:Json(name = "x-appengine-city")
    val city: String,
    @Json(name = "x-appengine-citylatlong")
    @field:Json(name = "x-appengine-citylatlong")
    val cityLatLong: String,
    @Json(name = "x-appengine-country")
    @field:Json(name = "x-appengine-country")
    val country: String,
    @Json(name = "x-appengine-region")
    @field:Json(name = "x-appengine-region")
    val region: String,
)
