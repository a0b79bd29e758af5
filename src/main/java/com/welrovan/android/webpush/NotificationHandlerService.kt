/*
 * Handles taps, button taps and dismissals of web push notifications off the main thread, as work
 * queued by NotificationHandlerReceiver. For anything but a dismissal, it closes the notification
 * shade and cancels the notification. If the intent carries a data URI, it opens that URI, and it
 * then reports the action together with the post-back data.
 */
package com.welrovan.android.webpush

import android.app.NotificationManager
import android.content.Context
import android.content.Intent

import androidx.core.app.JobIntentService

import browserinternal.LauncherUtils
import browserinternal.LogUtils
import browserinternal.WebPushTracker

class NotificationHandlerService : JobIntentService() {

    override fun onHandleWork(intent: Intent) {
        // Intents without an action are ignored completely: nothing is cancelled, opened or
        // tracked.
        if (intent.action.isNullOrEmpty()) {
            return
        }
        LogUtils.debug("webpush notification handler ${intent.action}")
        // Defaults to 0 when the extra is missing, in which case cancel targets notification id 0.
        val id = intent.getIntExtra("notification_id", 0)

        if (intent.action != "webpush_notification_dismiss") {
            this.sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
            (applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(id)
        }
        val postBackData = intent.getStringExtra("post_back_data")
        val buttonType = intent.getStringExtra("button_type")

        if (intent.data != null) {
            val redirectionIntent =
                Intent(Intent.ACTION_VIEW, intent.data)
            redirectionIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // When no installed activity claims the URI, the intent is pinned to this app's own
            // package so the app itself is asked to open it.
            if (!LauncherUtils.isIntentResolvable(
                    applicationContext,
                    redirectionIntent
                )
            ) {
                redirectionIntent.setPackage(packageName)
            }
            startActivity(redirectionIntent)
        }

        // Actions other than these three are not tracked. The two click kinds differ only in
        // passing the button type.
        when (intent.action) {
            "webpush_notification_click" -> WebPushTracker().trackEvent(
                "nclick",
                null,
                postBackData
            )
            "webpush_notification_button_click" -> WebPushTracker().trackEvent(
                "nclick",
                buttonType,
                postBackData
            )
            "webpush_notification_dismiss" -> WebPushTracker().trackEvent(
                "nclose",
                null,
                postBackData
            )
        }
    }

    companion object {
        const val JOB_ID = 4101
    }
}
