/*
 * Dismisses the make-default notification either when forced or when the launcher is already the
 * default home.
 */
package com.android.launcher3

import com.android.launcher3.util.AppDefaultNotificationUtil

internal class HideAppDefaultNotificationTask(private val force: Boolean, private val viewModel: LauncherViewModel) {

    fun execute() {
        // A null defaultHomeCompat counts as not default, so nothing is dismissed unless forced.
        if (!force && viewModel.defaultHomeCompat?.isDefaultHome() == true) {
            AppDefaultNotificationUtil.dismissNotification(viewModel.context, AppDefaultNotificationUtil.MAKE_DEFAULT_NOTIFICATION_ID)
        } else if (force) {
            AppDefaultNotificationUtil.dismissNotification(viewModel.context, AppDefaultNotificationUtil.MAKE_DEFAULT_NOTIFICATION_ID)
        }
    }
}
