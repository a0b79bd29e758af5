/*
 * Builds the persistent notification and posts it under the fixed id 1011, so each run replaces
 * the same notification instead of adding another.
 */
package com.android.launcher3

import common.CommonUtils
import ch.android.launcher.util.notification.NotificationUtils as PersistentNotificationHelper

internal class PersistentNotificationTask {

    fun execute() {
        val notification = PersistentNotificationHelper.createNotification()

        try {
            val notificationManager = PersistentNotificationHelper.getNotificationManager()
            notificationManager.notify(1011, notification)

        } catch (e: Exception) {

            // Exceptions without a localized message are swallowed without logging.
            if (e.localizedMessage != null) {
                CommonUtils.logException(
                    PersistentNotificationHelper.TAG, "Persistent notification", e
                )
            }
        }
    }
}
