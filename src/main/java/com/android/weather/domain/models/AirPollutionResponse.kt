/*
 * Wraps the "list" array of air-pollution entries; the list is required but may be empty.
 */
package com.android.weather.domain.models

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class AirPollutionResponse(
    @Json(name = "list")
    val list: List<AirPollutionData>
)
