package com.welrovan.android.util.notifications

import android.app.Service
import android.content.Intent
import android.os.IBinder
import browserinternal.LogUtils
import ch.android.launcher.util.notification.PersistentNotificationClickHandlerActivity
import browserinternal.NotificationHelper
import com.welrovan.android.analytics.CustomAnalyticsSdk
import com.welrovan.android.model.CustomAnalyticsEvent

/**
 * Target of the push and engagement notifications' taps and dismissals. The push actions are handed
 * to the click-handler screen, which opens their links; the engagement actions are tracked here, and
 * a tap opens the launcher.
 */
class PersistentNotificationClickHandlerService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        try {
            intent?.action?.let { handle(it, intent) }
        } catch (e: Exception) {
            LogUtils.logException(e)
        }
        stopSelf(startId)
        return START_NOT_STICKY
    }

    private fun handle(action: String, intent: Intent) {
        LogUtils.debug("notification action $action")
        when {
            action == ACTION_GENERIC_CLICK || action == ACTION_GENERIC_DISMISS ||
                    action.contains(ACTION_LIVE_ALERT_CLICK) || action.contains(ACTION_LIVE_ALERT_DISMISS) ->
                startActivity(Intent(intent).setClass(this, PersistentNotificationClickHandlerActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            else -> ENGAGEMENT_EVENTS[action]?.let { event ->
                // The evening worker puts the day as an Int, the others as a String.
                val forDay = intent.extras?.get("for_day")?.toString()
                CustomAnalyticsSdk.logEvent(
                    CustomAnalyticsEvent(event).addProperty("for_day", forDay)
                        .addProperty("title", intent.getStringExtra("title"))
                )
                if (event.endsWith("_click")) {
                    // A tap on the notification's button does not cancel it by itself.
                    NotificationHelper.notificationManager().cancel(NotificationHelper.ENGAGEMENT_NOTIFICATION_ID)
                    packageManager.getLaunchIntentForPackage(packageName)?.let {
                        startActivity(it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                    }
                }
            }
        }
    }

    companion object {
        const val ACTION_GENERIC_CLICK = "action_generic_notif_click"
        const val ACTION_GENERIC_DISMISS = "action_generic_notif_dismiss"
        const val ACTION_LIVE_ALERT_CLICK = "action_live_alert_notif_click"
        const val ACTION_LIVE_ALERT_DISMISS = "action_live_alert_notif_dismiss"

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
