/*
 * Posts, checks and removes the notification that asks the user to pick this app as home.
 * postUserReEngagementNotification creates a silent channel on first use, picks custom layouts
 * from the NotificationLayouts flags, and posts under MAKE_DEFAULT_NOTIFICATION_ID, so a repeat
 * post replaces the earlier one. needToShowNotification looks for that same ID, and
 * dismissNotification removes a notification by ID. Tapping the notification and swiping it away
 * both open the Launcher activity, each with its own action.
 */
package com.android.launcher3.util

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.service.notification.StatusBarNotification
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.android.launcher3.Launcher
import com.android.launcher3.R
import views.NotificationLayouts

object AppDefaultNotificationUtil {

    private const val TAG = "AppDefaultNotificationUtil"
    private const val RE_ENGAGEMENT_NOTIFICATION_CHANNEL_ID: String = "re_engagement_channel"
    private const val RE_ENGAGEMENT_NOTIFICATION_CHANNEL_TITLE: String = "re_engagement"
    /**
     * Shared by the post, the already-shown check and dismissNotification callers. Changing it
     * leaves notifications posted under the old value untracked.
     */
    const val MAKE_DEFAULT_NOTIFICATION_ID: Int = 101612
    private const val ACTION_CHOOSER_PROMPT = "action_prompt_chooser"

    private fun getFlavourBrandColor(context: Context): Int {
        return ContextCompat.getColor(context, R.color.flavour_brand_color)
    }
    /**
     * Any exception is swallowed, so this never throws to its caller.
     */
    @JvmStatic
    fun dismissNotification(context: Context, notificationId: Int) {
        try {
            val notificationManager = context.getSystemService(
                Context.NOTIFICATION_SERVICE
            ) as NotificationManager
            notificationManager.cancel(notificationId)
        } catch (exception: Exception) {

        }
    }
    @JvmStatic
    fun postUserReEngagementNotification(context: Context){
        val launcherInstance: Launcher = Launcher.getLauncher(context);
        val notificationContentIntent = Intent(context, launcherInstance.javaClass);
        notificationContentIntent.setAction(ACTION_CHOOSER_PROMPT);

        // FLAG_UPDATE_CURRENT refreshes an existing PendingIntent that matches this intent and
        // request code 0 instead of keeping its old data.
        val contentPendingIntent = PendingIntent.getActivity(
            context,
            0,
            notificationContentIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        );
        val deleteNotificationIntent = Intent(context, launcherInstance.javaClass);
        val action = "action_user_reengagment_dismiss";
        deleteNotificationIntent.setAction(action);
        val requestCode = 1808294602;
        // The delete intent uses its own action and request code, so the activity receives a
        // dismissal separately from a tap.
        val deletePendingIntent = PendingIntent.getActivity(
            context,
            requestCode,
            deleteNotificationIntent,
            PendingIntent.FLAG_IMMUTABLE
        );

        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager;

        // The channel is created only if it is missing. An existing channel keeps its settings, so
        // changes to sound, lights or vibration here do not reach devices where it already exists.
        if (notificationManager.getNotificationChannel(RE_ENGAGEMENT_NOTIFICATION_CHANNEL_ID) == null) {
            val notificationChannel = NotificationChannel(
                RE_ENGAGEMENT_NOTIFICATION_CHANNEL_ID,
                RE_ENGAGEMENT_NOTIFICATION_CHANNEL_TITLE,
                NotificationManager.IMPORTANCE_DEFAULT
            );
            notificationChannel.setSound(null, null);
            notificationChannel.enableLights(false);
            notificationChannel.enableVibration(false);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        val flavourAppName = context.getString(R.string.flavour_app_name);

        // With showMakeDefault, isSsStyle picks the ss or the plain big make-default layout.
        // Without showMakeDefault, the re-engage layout is used whatever isSsStyle says.
        val contentView = if(NotificationLayouts.showMakeDefault.value) {
            if(NotificationLayouts.isSsStyle.value){
                R.layout.view_notification_ss_big_make_app_default
            } else{
                R.layout.view_notification_big_make_app_default
            }
        } else{
            R.layout.view_big_user_reengage_notification
        };
        val bigContentView = NotificationLayouts.inflate(
            context,
            contentView,
            flavourAppName
        );


        // Set only for the two make-default layouts chosen by the same flag above.
        if(NotificationLayouts.showMakeDefault.value) {
            bigContentView.setInt(
                R.id.set_default_button,
                "setBackgroundResource",
                R.drawable.bg_notification_button
            );
        }

        // The collapsed view depends only on isSsStyle, so it stays a make-default layout even
        // when the expanded view is the re-engage one.
        val smallContentView = if(NotificationLayouts.isSsStyle.value) {
            R.layout.view_notification_ss_small_make_app_default
        } else{
            R.layout.view_notification_small_make_app_default
        }

        val smallContent = NotificationLayouts.inflate(
            context, smallContentView, flavourAppName
        );

        // With auto-cancel off, a tap opens the activity but leaves the notification up.
        // VISIBILITY_SECRET keeps it off the lock screen.
        val notificationBuilder =
            NotificationCompat.Builder(context, RE_ENGAGEMENT_NOTIFICATION_CHANNEL_ID)
                .setContentTitle(context.getString(R.string.action_required))
                .setContentText(String.format(context.getString(R.string.select_as_home_app), flavourAppName))
                .setContentIntent(contentPendingIntent)
                .setAutoCancel(false)
                .setCustomContentView(smallContent)
                .setCustomBigContentView(bigContentView)
                .setColor(getFlavourBrandColor(context))
                .setDeleteIntent(deletePendingIntent)
                .setVisibility(NotificationCompat.VISIBILITY_SECRET)
                .setStyle(NotificationCompat.DecoratedCustomViewStyle())
                .setSmallIcon(R.drawable.ic_notification);

        val notification = notificationBuilder.build();
        notificationManager.notify(MAKE_DEFAULT_NOTIFICATION_ID, notification);
    }

    /**
     * Returns false if a notification with MAKE_DEFAULT_NOTIFICATION_ID is already active, if the
     * manager is null, or if the user has turned notifications off. Otherwise it returns true.
     * Matching is by ID only, ignoring tags.
     */
    fun needToShowNotification( notificationManager: NotificationManager? ): Boolean{
        var notificationAlreadyExists: StatusBarNotification? = null;

        if(notificationManager != null) {
            // Lists only this app's own posted notifications.
            val notifications = notificationManager.activeNotifications;
            if (notifications != null) {
                for (notification in notifications) {
                    if (notification.getId() == MAKE_DEFAULT_NOTIFICATION_ID) {
                        notificationAlreadyExists = notification;
                        break;
                    }
                }
            }
        }
        return if(notificationAlreadyExists != null){
                false;
            } else {
                true && notificationManager!=null && notificationManager.areNotificationsEnabled();
              };
    }
}
