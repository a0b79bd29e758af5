/*
 * Posts and cancels a persistent notification built from a custom expanded layout on a dedicated
 * silent channel. postUserReengagmentNotification posts at most once while a shared preference
 * flag stays unset: it checks the flag, builds and posts the notification, then sets the flag and
 * pushes an analytics event. Both the tap and delete PendingIntents target the class of the passed
 * context and differ only by action string. dismissNotification cancels any id, including the one
 * posted here.
 */
package com.welrovan.android.homepagenews.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.welrovan.android.analytics.CustomAnalyticsSdk
import com.welrovan.android.homepagenews.R
import com.welrovan.android.model.CustomAnalyticsEvent
import com.welrovan.android.util.SharedPreferenceUtils

object NotificationUtil {

    /**
     * A fixed id means reposting replaces rather than duplicates, and dismissNotification can
     * cancel it.
     */
    private const val MAKE_DEFAULT_NOTIFICATION_ID = 101612
    private const val REENGAGEMENT_NOTIFICATION_CHANNEL_ID =
        "homepagenews_reengagement_channel"

    private const val REENGAGEMENT_NOTIFICATION_CHANNEL_TITLE = "Engagement"
    private const val ACTION_CHOOSER_PROMPT = "action_prompt_chooser"
    fun dismissNotification(context: Context, notifId: Int) {
        // The non-null assertion throws if the service is unavailable.
        val notificationManager = (context.getSystemService(
            Context.NOTIFICATION_SERVICE))!! as NotificationManager
        notificationManager.cancel(notifId)
    }
    fun postUserReengagmentNotification(context: Context) {
        val prefManager = SharedPreferenceUtils.getInstance(context)
        // The flag is set only after posting, so once a post succeeds, later calls return here
        // before building anything.
        if (prefManager.getBoolean("persistent_notification_posted")) return
        // A tap reopens the context's own class carrying this action.
        val actionIntent = Intent(context, context::class.java)
        actionIntent.action = ACTION_CHOOSER_PROMPT
        val goToHomeSettingsIntentPendingIntent =
            PendingIntent.getActivity(context, 0, actionIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        val dismissIntent = Intent(context, context::class.java)
        dismissIntent.action = "action_user_reengagment_dismiss"

        // A distinct request code keeps this separate from the tap intent; it fires when the user
        // removes the notification.
        val playstorePendingIntent = PendingIntent.getActivity(
            context,
            1808294602,
            dismissIntent,
            PendingIntent.FLAG_IMMUTABLE
        )
        val notificationManager = (context.getSystemService(
            Context.NOTIFICATION_SERVICE))!! as NotificationManager
        // Channels exist only from Android O, and creating the channel only when it is missing
        // keeps any user changes to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager.getNotificationChannel(
                REENGAGEMENT_NOTIFICATION_CHANNEL_ID) == null) {
            val channel = NotificationChannel(REENGAGEMENT_NOTIFICATION_CHANNEL_ID,
                REENGAGEMENT_NOTIFICATION_CHANNEL_TITLE,
                NotificationManager.IMPORTANCE_DEFAULT);
            // The channel makes no sound and uses no lights or vibration.
            channel.setSound(null, null)
            channel.enableLights(false);
            channel.enableVibration(false);
            notificationManager.createNotificationChannel(channel)
        }

        val bigView = RemoteViews(
            context.packageName,
            R.layout.user_reengage_alert_big_view)
        bigView.setTextViewText(
            R.id.description,
            context.getString(R.string.select_as_home_app))
        bigView.setTextViewText(
            R.id.set_default_button,
            context.getString(R.string.set_default_button_title))

        val builder = NotificationCompat.Builder(context,
            REENGAGEMENT_NOTIFICATION_CHANNEL_ID)

        builder.setContentTitle("Action Required")
        builder.setContentText(context.getString(R.string.select_as_home_app))

        builder.setContentIntent(goToHomeSettingsIntentPendingIntent)

        // Because it is not auto-cancelled and is ongoing, the notification stays until it is
        // cancelled in code, for example through dismissNotification.
        builder.setAutoCancel(false)

        builder.setCustomBigContentView(bigView)

        builder.setColor(ContextCompat.getColor(context, R.color.notification_button_color));

        builder.setDeleteIntent(playstorePendingIntent)

        builder.setOngoing(true)
        // VISIBILITY_SECRET hides it on a secure lock screen.
        builder.setVisibility(NotificationCompat.VISIBILITY_SECRET)
        builder.setStyle(NotificationCompat.DecoratedCustomViewStyle())

        builder.setSmallIcon(R.drawable.ic_notification)
        val notification = builder.build()

        // The flag and analytics come after notify, so if building throws, nothing is recorded and
        // a later call tries again.
        notificationManager.notify(MAKE_DEFAULT_NOTIFICATION_ID, notification)
        val sharedPrefsUtil =
            SharedPreferenceUtils.getInstance(context)
        sharedPrefsUtil.putBoolean("persistent_notification_posted", true)
        val event = CustomAnalyticsEvent("user_reengagement_notif_shown")
        event.addProperty("persistent", true)
        CustomAnalyticsSdk.push(event)
    }
}
