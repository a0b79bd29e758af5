package browserinternal

import android.net.Uri

/** Data set on notification click intents, so they never match the dismiss intents of the same target. */
object NotificationUris {
    @JvmField
    val ENGAGEMENT_CLICK_URI: Uri = Uri.parse("launcher://notification/engagement_click")
}
