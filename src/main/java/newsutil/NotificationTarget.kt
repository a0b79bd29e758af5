package newsutil

import android.app.NotificationManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.core.app.NotificationCompat
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Re-posts the daily news notification with the article image once it has loaded: the image as
 * large icon and as big picture, under the same id so it replaces the text-only one.
 */
class NotificationTarget(
    private val builder: NotificationCompat.Builder,
    private val notificationManager: NotificationManager
) : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        builder.setLargeIcon(resource)
            .setStyle(NotificationCompat.BigPictureStyle().bigPicture(resource).bigLargeIcon(null as Bitmap?))
        notificationManager.notify(NOTIFICATION_ID, builder.build())
    }

    override fun onLoadCleared(placeholder: Drawable?) {}

    companion object {
        const val NOTIFICATION_ID = 1017
    }
}
