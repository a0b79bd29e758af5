/*
 * Asks the user for the notification-posting permission through the given result launcher, whose
 * registered callback receives the answer.
 */
package com.android.launcher3

import android.Manifest
import androidx.activity.result.ActivityResultLauncher

internal class NotificationPermissionLauncherTask(private val notificationPermissionLauncher: ActivityResultLauncher<String>) {

    fun execute() {
        notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
    }
}
