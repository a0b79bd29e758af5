package com.welrovan.android.util.notifications

import android.app.Service
import android.content.Intent
import android.os.IBinder
import browserinternal.Analytics
import browserinternal.AnalyticsEvent
import browserinternal.NotificationHelper

/**
 * Click and dismiss target of the push and engagement notifications. Engagement actions are logged
 * here (a click also opens the default-home chooser the messages ask for); every other action goes
 * to the click-handler activity (ch.android.launcher.util.notification.PersistentNotificationClickHandlerActivity),
 * which knows them.
 */
class PersistentNotificationClickHandlerService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val action = intent?.action
        if (action != null) {
            val engagement = ENGAGEMENT_EVENTS[action]
            if (engagement != null) {
                Analytics.logEvent(AnalyticsEvent.create(engagement)
                    .addParam("for_day", intent.getStringExtra("for_day"))
                    .addParam("title", intent.getStringExtra("title")))
                if (engagement.endsWith("_click")) {
                    NotificationHelper.notificationManager().cancel(NotificationHelper.ENGAGEMENT_NOTIFICATION_ID)
                    startActivity(Intent().setClassName(this, "com.welrovan.android.BlankActivity")
                        .putExtra("action", "setDefaultLauncher")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                }
            } else {
                startActivity(Intent(intent).setClassName(this, CLICK_HANDLER_ACTIVITY)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        }
        stopSelf(startId)
        return START_NOT_STICKY
    }

    companion object {
        private const val CLICK_HANDLER_ACTIVITY = "ch.android.launcher.util.notification.PersistentNotificationClickHandlerActivity"

        private val ENGAGEMENT_EVENTS = mapOf(
            "action_engagment_first_notif_click" to "morning_eng_notif_click",
            "action_engagment_first_notif_dismiss" to "morning_eng_notif_dismiss",
            "action_engagment_second_notif_click" to "evening_eng_notif_click",
            "action_engagment_second_notif_dismiss" to "evening_eng_notif_dismiss",
            "action_user_engagmentt_notif_click" to "eng_notif_click",
            "action_user_engagment_notif_dismiss" to "eng_notif_dismiss"
        )
    }
}
