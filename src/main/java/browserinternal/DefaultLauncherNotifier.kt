/*
 * Builds the default-home notification and posts it through NotificationHelper on the make-default
 * channel. It always uses one fixed id, so a later call replaces the notification already showing.
 */
package browserinternal

import android.app.PendingIntent
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.welrovan.android.App
import com.welrovan.android.R

/** The "make this launcher your default home app" notification; a tap opens the home-app chooser. */
object DefaultLauncherNotifier {
    /**
     * Used both as the notification id and as the PendingIntent request code.
     */
    const val MAKE_DEFAULT_NOTIFICATION_ID = 101612

    /**
     * Returns the object itself, for callers that expect a getInstance accessor.
     */
    @JvmStatic
    fun getInstance(): DefaultLauncherNotifier = this

    /** A persistent notification stays until the user acts on it; otherwise it can be swiped away. */
    @JvmStatic
    fun showNotification(persistent: Boolean) {
        val context = App.getContext()
        val appName = context.getString(R.string.app_name)
        // Names the activity by class and adds the action extra for it. NEW_TASK is needed because
        // the intent starts from outside an activity.
        val chooser = Intent().setClassName(context, "com.welrovan.android.BlankActivity")
            .putExtra("action", "setDefaultLauncher")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // FLAG_UPDATE_CURRENT swaps in the extras of the newest intent. FLAG_IMMUTABLE stops other
        // apps from changing the intent, and recent Android versions require a mutability flag.
        val clickIntent = PendingIntent.getActivity(context, MAKE_DEFAULT_NOTIFICATION_ID, chooser,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        // Ongoing and auto-cancel are set as opposites: a persistent notification cannot be swiped
        // away and stays after a tap.
        val builder = NotificationCompat.Builder(context, NotificationHelper.MAKE_DEFAULT_CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(context.getString(R.string.make_default_notification_title))
            .setContentText(context.getString(R.string.make_default_notification_text, appName))
            .setColor(context.getColor(R.color.colorPrimary))
            .setContentIntent(clickIntent)
            .setOngoing(persistent)
            .setAutoCancel(!persistent)
        NotificationHelper.getInstance().post(NotificationHelper.MAKE_DEFAULT_CHANNEL_ID, MAKE_DEFAULT_NOTIFICATION_ID, builder)
    }
}
