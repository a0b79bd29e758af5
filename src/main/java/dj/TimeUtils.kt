package dj

import android.text.format.DateUtils

/** How long ago a news item was posted ("5 minutes ago"); the server sends epoch seconds or milliseconds. */
object TimeUtils {
    fun formatPostedTime(posted: String?): String {
        val value = posted?.trim()?.toLongOrNull() ?: return ""
        val millis = if (value < 100_000_000_000L) value * 1000 else value
        return DateUtils.getRelativeTimeSpanString(millis, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString()
    }
}
