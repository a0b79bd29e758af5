package com.welrovan.android.analytics.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An event waiting to be sent to the analytics server: [pixel] is the full event URL, [attempt]
 * counts the sends tried (the first included) and [syncServerFailure] is 1 once a send failed.
 */
@Entity
data class AnalyticsEventEntity(
    @PrimaryKey(autoGenerate = true) var id: Long = 0,
    var pixel: String? = null,
    var attempt: Int = 1,
    var syncServerFailure: Int = 0
)
