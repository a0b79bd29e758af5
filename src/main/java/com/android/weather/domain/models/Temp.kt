/*
 * Models one set of six required Double temperature readings that Moshi maps from JSON keys of the
 * same names. Keep stops code shrinking from removing or renaming the class.
 */
package com.android.weather.domain.models

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class Temp(
    @field:Json(name = "day")
    @Json(name = "day")
    val day: Double,
    @field:Json(name = "eve")
    @Json(name = "eve")
    val eve: Double,
    @field:Json(name = "max")
    @Json(name = "max")
    val max: Double,
    @field:Json(name = "min")
    @Json(name = "min")
    val min: Double,
    @field:Json(name = "morn")
    @Json(name = "morn")
    val morn: Double,
    @field:Json(name = "night")
    @Json(name = "night")
    val night: Double,
)
