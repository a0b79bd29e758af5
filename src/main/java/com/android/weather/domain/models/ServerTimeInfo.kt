package com.android.weather.domain.models

import androidx.annotation.Keep
import com.squareup.moshi.Json

/** data class to hold server time info of last server timestamp*/
@Keep
data class ServerTimeInfo(
    @field:Json(name = "time")
    @param:Json(name = "time")
    val timeMillis: Long = 0L
)
