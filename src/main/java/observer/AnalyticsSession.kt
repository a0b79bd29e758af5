package observer

import android.os.SystemClock
import java.util.UUID

/** One visit to the weather screen: an id and when it began. */
class AnalyticsSession {
    val id: String = UUID.randomUUID().toString()
    val startedAt: Long = SystemClock.elapsedRealtime()

    fun durationMillis(): Long = SystemClock.elapsedRealtime() - startedAt
}
