/*
 * Holds one notification entry as four strings: deeplink, icon identifier, tracking event and
 * notification text.
 */
package ch.android.launcher.util.notification.data

import androidx.annotation.Keep

@Keep
data class Item(
    val deeplink: String,
    val iconIdentifier: String,
    val trackEvent: String,
    val notificationText: String
)
