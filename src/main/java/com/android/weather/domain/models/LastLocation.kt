/*
 * A saved location whose fields all have defaults, so partial JSON still decodes.
 */
package com.android.weather.domain.models

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class LastLocation(
    var isCurrentLocation: Boolean = false,
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    var address: String? = null,
    var isDefault: Boolean = false,
    var countryCode: String = " "
) {
    /**
     * False if either coordinate is exactly 0.0, e.g. latitude 51.5 with longitude 0.0.
     */
    val isNotEmpty: Boolean
        get() = (latitude != 0.0) && (longitude != 0.0)
}
