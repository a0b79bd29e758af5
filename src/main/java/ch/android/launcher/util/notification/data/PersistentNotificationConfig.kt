/*
 * Wraps a mutable list of Item entries; @Keep stops code shrinking from removing or renaming the
 * class.
 */
package ch.android.launcher.util.notification.data

import androidx.annotation.Keep

@Keep
data class
PersistentNotificationConfig(val configList: ArrayList<Item>)
