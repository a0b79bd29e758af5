/*
 * Builds notifications from the app context and posts them through the system manager, first
 * making sure the target channel exists. showNotification derives its id from the channel, title
 * and body, and may add a large image. The engagement variant uses one fixed id, and post takes a
 * ready builder from other code. Channel names come from string resources for the known ids,
 * otherwise from the id itself. One instance is shared through the companion.
 */
package browserinternal

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Looper
import androidx.core.app.NotificationCompat
import com.bumptech.glide.Glide
import com.welrovan.android.App
import com.welrovan.android.R
import com.welrovan.android.util.ServerUrl
import java.util.concurrent.TimeUnit

/**
 * Posts the app's generic notifications (push messages, engagement messages) on their channels,
 * creating a channel the first time it is used.
 */
class NotificationHelper private constructor() {
    /**
     * A getter, so each use asks App for the context again.
     */
    private val context: Context
        get() = App.getContext()

    /**
     * [icon] is either the name of a drawable of the app (used as the small icon) or an image URL
     * (shown as the large icon). The same channel, title and body replace the earlier notification.
     */
    fun showNotification(
        channelId: String,
        title: CharSequence?,
        body: CharSequence?,
        icon: String?,
        clickIntent: PendingIntent?,
        dismissIntent: PendingIntent?
    ) {
        // ensureChannel runs before the builder is made and returns the id, so the channel exists
        // by the time notify runs.
        val builder = NotificationCompat.Builder(context, ensureChannel(channelId))
            .setSmallIcon(smallIcon(icon))
            .setContentTitle(title)
            .setContentText(body)
            .setStyle(NotificationCompat.BigTextStyle().bigText(body))
            .setColor(context.getColor(R.color.colorPrimary))
            .setAutoCancel(true)
            .setContentIntent(clickIntent)
            .setDeleteIntent(dismissIntent)
        // Added only when an image actually comes back.
        largeIcon(icon)?.let { builder.setLargeIcon(it) }
        // Example: channel "a", title "b" and a null body hash the text "a|b|null", and the
        // absolute value of that hash becomes the id.
        manager().notify(Math.abs("$channelId|$title|$body".hashCode()), builder.build())
    }

    /** One engagement message at a time: [action] labels the button, which does what a tap does. */
    fun showEngagementNotification(
        title: CharSequence?,
        message: CharSequence?,
        action: CharSequence?,
        clickIntent: PendingIntent?,
        dismissIntent: PendingIntent?
    ) {
        val builder = NotificationCompat.Builder(context, ensureChannel(ENGAGEMENT_CHANNEL_ID))
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(title)
            .setContentText(message)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setColor(context.getColor(R.color.colorPrimary))
            .setAutoCancel(true)
            .setContentIntent(clickIntent)
            .setDeleteIntent(dismissIntent)
            .addAction(0, action, clickIntent)
        // The fixed id makes a new engagement message replace the one already showing.
        manager().notify(ENGAGEMENT_NOTIFICATION_ID, builder.build())
    }

    /**
     * For callers that build their own notification, such as DefaultLauncherNotifier; the channel
     * is created before notify.
     */
    internal fun post(channelId: String, id: Int, builder: NotificationCompat.Builder) {
        ensureChannel(channelId)
        manager().notify(id, builder.build())
    }

    private fun manager(): NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    private fun ensureChannel(channelId: String): String {
        // Channels exist only from Android O on. An existing channel is left as it is, so a
        // changed name here does not rename it on the device.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager().getNotificationChannel(channelId) == null) {
            // Example: UTILS_CHANNEL_ID gets the utils string, while an unknown id such as "news"
            // is named news.
            val name = when (channelId) {
                PROMOTIONAL_CHANNEL_ID -> context.getString(R.string.notification_channel_promotions)
                RECOMMENDATION_CHANNEL_ID -> context.getString(R.string.notification_channel_recommendations)
                UTILS_CHANNEL_ID -> context.getString(R.string.notification_channel_utils)
                ENGAGEMENT_CHANNEL_ID -> context.getString(R.string.notification_channel_engagement)
                MAKE_DEFAULT_CHANNEL_ID -> context.getString(R.string.notification_channel_make_default)
                else -> channelId
            }
            manager().createNotificationChannel(NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_DEFAULT))
        }
        return channelId
    }

    private fun smallIcon(icon: String?): Int {
        // An empty value, or one with a slash such as a URL, uses the default icon; any other
        // value is looked up as a drawable name.
        if (icon.isNullOrEmpty() || icon.contains('/')) return R.drawable.ic_notification
        val id = context.resources.getIdentifier(icon, "drawable", context.packageName)
        // getIdentifier returns 0 for an unknown name, which also falls back to the default icon.
        return if (id != 0) id else R.drawable.ic_notification
    }

    // The image is fetched only off the main thread; a failed fetch leaves the notification without it.
    private fun largeIcon(icon: String?): Bitmap? {
        // Only strings starting with http are fetched, so drawable names never give a large icon.
        if (icon == null || !icon.startsWith("http") || Looper.myLooper() == Looper.getMainLooper()) return null
        return try {
            // Blocks the calling thread for up to 10 seconds; the URL passes through ServerUrl.of
            // before loading.
            Glide.with(context).asBitmap().load(ServerUrl.of(icon)).submit().get(10, TimeUnit.SECONDS)
        } catch (e: Exception) {
            // A failure or timeout leaves only this image out; the notification is still posted.
            null
        }
    }

    /**
     * Channel ids are stored on the device, so changing one creates a new channel next to the old
     * one.
     */
    companion object {
        const val PROMOTIONAL_CHANNEL_ID = "promotional_notification_channel"
        const val RECOMMENDATION_CHANNEL_ID = "recommendation_notification_channel"
        const val UTILS_CHANNEL_ID = "utils_notification_id"
        const val ENGAGEMENT_CHANNEL_ID = "engagement_notification_channel"
        const val MAKE_DEFAULT_CHANNEL_ID = "re_engagement_channel"
        const val ENGAGEMENT_NOTIFICATION_ID = 1014

        /**
         * Created with the companion; the private constructor leaves this as the only instance.
         */
        private val instance = NotificationHelper()

        @JvmStatic
        fun getInstance(): NotificationHelper = instance

        /**
         * For callers that need the system manager directly.
         */
        @JvmStatic
        fun notificationManager(): NotificationManager = getInstance().manager()

        /**
         * Lets callers post an engagement message without fetching the instance first.
         */
        fun showEngagementNotification(
            title: CharSequence?,
            message: CharSequence?,
            action: CharSequence?,
            clickIntent: PendingIntent?,
            dismissIntent: PendingIntent?
        ) = getInstance().showEngagementNotification(title, message, action, clickIntent, dismissIntent)
    }
}
