/*
 * Two paths share one OkHttp client, one Gson and one single-thread executor. Registration looks
 * up the public address, posts the token with device, user, session, locale and time zone, and
 * stores the token once accepted. An incoming data map becomes a NotificationMessage and gets an
 * int id. Optional images are fetched, up to three buttons are added, and the message is posted on
 * a channel created on first use, each action wired to a broadcast PendingIntent. The nested
 * Runnables let callers run either path on the executor.
 */
package browserinternal

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.welrovan.android.App
import com.welrovan.android.R
import com.welrovan.android.analytics.CustomAnalyticsSdk
import com.welrovan.android.model.CustomAnalyticsEvent
import com.welrovan.android.util.ServerUrl
import com.welrovan.android.webpush.NotificationHandlerReceiver
import com.welrovan.android.webpush.model.LocationDTO
import com.welrovan.android.webpush.model.NotificationMessage
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * Web push: registers the FCM token of this device with the web-push server, and shows the web-push
 * messages that arrive through FCM. Their taps, button taps and dismissals go to
 * [NotificationHandlerReceiver] with the message's link as data.
 */
class WebPushManager {
    /**
     * Read from App on every use, so the manager holds no context of its own.
     */
    private val context: Context
        get() = App.getContext()

    /** Sends the token with the device's ids; a registration the server accepted is not sent again. */
    fun register(fcmToken: String, deviceId: String): Boolean {
        val prefs = SharedPreferenceUtils.getInstance(context).prefs
        // The stored token is the last one the server accepted. An equal token returns true with
        // no network call, while a different token always registers again.
        if (prefs.getString(KEY_REGISTERED_TOKEN, null) == fcmToken) return true
        // publicIp() makes a blocking request before the post, so register belongs on a background
        // thread such as the executor's.
        val body = mutableMapOf<String, Any?>(
            "fcmToken" to fcmToken,
            "deviceId" to deviceId,
            "userId" to prefs.getString("unique_user_id", ""),
            "sessionId" to CustomAnalyticsSdk.sessionId,
            "packageName" to context.packageName,
            "locale" to Locale.getDefault().toString(),
            "timezone" to TimeZone.getDefault().id,
            "ip" to publicIp()
        )
        val registered = try {
            val request = Request.Builder().url(ServerUrl.of(REGISTER_URL))
                .post(gson.toJson(body).toRequestBody(JSON)).build()
            // use closes the response; only a 2xx status counts as registered.
            client.newCall(request).execute().use { it.isSuccessful }
        } catch (e: Exception) {
            LogUtils.logException(e)
            false
        }
        LogUtils.debug("webpush registration ${if (registered) "done" else "failed"}")
        if (registered) prefs.putString(KEY_REGISTERED_TOKEN, fcmToken)
        return registered
    }

    /** The public address the location service sees, or null when it cannot be reached. */
    private fun publicIp(): String? = try {
        // An error or non-success status gives null, and registration still goes ahead without the
        // address.
        client.newCall(Request.Builder().url(ServerUrl.of(LOCATION_URL)).build()).execute().use {
            if (it.isSuccessful) gson.fromJson(it.body?.string(), LocationDTO::class.java)?.publicIp else null
        }
    } catch (e: Exception) {
        null
    }

    /** Posts the notification a web-push data map describes; returns false when the map holds no message. */
    fun handleMessage(data: Map<String, String>): Boolean {
        val message = parse(data)
        // A message with a blank title or text is dropped before any image is fetched or anything
        // is posted.
        if (message == null || message.title.isBlank() || message.message.isBlank()) {
            LogUtils.debug("webpush message dropped: no title or message")
            return false
        }
        // A notificationId that parses as an Int is used as is, e.g. "42" gives 42. Otherwise the
        // absolute hash of the id is used, or of the title when the id is empty. A later message
        // with the same id replaces the shown notification.
        val id = message.notificationId.toIntOrNull() ?: Math.abs(message.notificationId.ifEmpty { message.title }.hashCode())
        // ensureChannel runs before building, so the channel exists by the time the notification
        // is posted.
        val builder = NotificationCompat.Builder(context, ensureChannel())
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(message.title)
            .setContentText(message.message)
            .setAutoCancel(true)
            .setContentIntent(handlerIntent(ACTION_CLICK, id, message, null))
            .setDeleteIntent(handlerIntent(ACTION_DISMISS, id, message, null))
        // Both images are fetched synchronously here; a null result just leaves out the large icon
        // or the picture.
        image(message.icon)?.let { builder.setLargeIcon(it) }
        val picture = image(message.image)
        // With a picture, the big-picture style shows the text as its summary; without one, the
        // text expands in full.
        builder.setStyle(
            if (picture != null) NotificationCompat.BigPictureStyle().bigPicture(picture).setSummaryText(message.message)
            else NotificationCompat.BigTextStyle().bigText(message.message)
        )
        // Actions carry no icon (0), and each gets its own PendingIntent built with the button's
        // type.
        for (button in buttons(message.widgetsJson)) {
            builder.addAction(0, button.title, handlerIntent(ACTION_BUTTON_CLICK, id, message, button))
        }
        // The same id travels in every intent as notification_id.
        NotificationManagerCompat.from(context).notify(id, builder.build())
        CustomAnalyticsSdk.logEvent(
            CustomAnalyticsEvent("webpush_shown").addProperty("notif_id", message.notificationId)
        )
        return true
    }

    // FCM data values are all strings, so the message's fields arrive as the map's own keys.
    private fun parse(data: Map<String, String>): NotificationMessage? = try {
        // The map becomes a JSON object whose keys are read as the message's fields; any parse
        // failure gives null, which handleMessage drops.
        gson.fromJson(gson.toJsonTree(data), NotificationMessage::class.java)
    } catch (e: Exception) {
        null
    }

    private fun handlerIntent(action: String, id: Int, message: NotificationMessage, button: Button?): PendingIntent {
        // A button's own non-blank link wins over the message's link.
        val link = button?.redirectTo?.takeIf { it.isNotBlank() } ?: message.redirectTo
        val intent = Intent(context, NotificationHandlerReceiver::class.java).setAction(action)
            .putExtra("notification_id", id)
            .putExtra("post_back_data", message.postBackData)
        if (button != null) intent.putExtra("button_type", button.type)
        // Dismiss intents carry no data; click and button intents carry the link as data when it
        // is not blank.
        if (action != ACTION_DISMISS && link.isNotBlank()) intent.data = Uri.parse(link)
        // The request code is built from action, id and button type, e.g.
        // "webpush_notification_click|42|null". Intents that differ in any of these get different
        // codes, and FLAG_UPDATE_CURRENT refreshes the extras when a code repeats.
        val requestCode = "$action|$id|${button?.type}".hashCode()
        return PendingIntent.getBroadcast(
            context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    /** The "button" entries of the message's widgets; a malformed widgets value gives none. */
    private fun buttons(widgetsJson: String): List<Button> = try {
        // The value must be a JSON array of objects; any other shape throws and gives an empty
        // list.
        JsonParser.parseString(widgetsJson).asJsonArray.mapNotNull { element ->
            val widget = element.asJsonObject
            val title = widget.get("title")?.asString
            // Entries without a title are skipped, and a missing type becomes "button". Only the
            // first three kept entries survive the take.
            if (title.isNullOrBlank()) null
            else Button(widget.get("type")?.asString ?: "button", title, widget.get("redirectTo")?.asString)
        }.take(MAX_BUTTONS)
    } catch (e: Exception) {
        emptyList()
    }

    // Images are fetched on the executor's thread; one that fails leaves the notification without it.
    private fun image(url: String): Bitmap? {
        // Only values starting with "http", which includes https, are fetched; empty or other
        // values give no image.
        if (!url.startsWith("http")) return null
        return try {
            client.newCall(Request.Builder().url(ServerUrl.of(url)).build()).execute().use {
                if (it.isSuccessful) it.body?.byteStream()?.let(BitmapFactory::decodeStream) else null
            }
        } catch (e: Exception) {
            null
        }
    }

    private fun ensureChannel(): String {
        // Channels exist only from O on; below it the id is still returned, and the compat builder
        // does not use it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = NotificationManagerCompat.from(context)
            // Created only when absent, so an existing channel and the settings the user gave it
            // are left alone.
            if (manager.getNotificationChannel(CHANNEL_ID) == null) {
                manager.createNotificationChannel(
                    NotificationChannel(CHANNEL_ID, context.getString(R.string.notification_channel_webpush), NotificationManager.IMPORTANCE_DEFAULT)
                )
            }
        }
        return CHANNEL_ID
    }

    private class Button(val type: String, val title: String, val redirectTo: String?)

    /**
     * Wraps register as a Runnable so it can be handed to the executor.
     */
    class RegisterTask(private val manager: WebPushManager, private val fcmToken: String, private val deviceId: String) : Runnable {
        override fun run() {
            manager.register(fcmToken, deviceId)
        }
    }

    /** Registers after the delay, with the newest token stored by then. */
    class DelayedRegisterTask(private val manager: WebPushManager, private val fcmToken: String, private val deviceId: String) : Runnable {
        override fun run() {
            // The token stored under "ftoken_id" at run time wins over the one captured when
            // scheduled, unless it is null or empty.
            val latest = PreferenceStore.get(App.getContext()).getString("ftoken_id", null)
            manager.register(if (latest.isNullOrEmpty()) fcmToken else latest, deviceId)
        }
    }

    class HandleMessageTask(private val manager: WebPushManager, private val data: Map<String, String>) : Runnable {
        override fun run() {
            manager.handleMessage(data)
        }
    }

    companion object {
        const val ACTION_CLICK = "webpush_notification_click"
        const val ACTION_BUTTON_CLICK = "webpush_notification_button_click"
        const val ACTION_DISMISS = "webpush_notification_dismiss"
        const val CHANNEL_ID = "webpush_notification_channel"
        /**
         * Holds the last token the server accepted.
         */
        private const val KEY_REGISTERED_TOKEN = "webpush_registered_token"
        private const val MAX_BUTTONS = 3

        /** The web-push server (the code names none). */
        const val SERVER_URL = "https://webpush.example/"
        const val REGISTER_URL = SERVER_URL + "register"
        const val TRACK_URL = SERVER_URL + "track"
        private const val LOCATION_URL = "http://www.geoplugin.net/json.gp"

        private val JSON = "application/json; charset=utf-8".toMediaType()

        /**
         * One client shared with WebPushTracker; each call gives up after 20 seconds in all.
         */
        internal val client by lazy { OkHttpClient.Builder().callTimeout(20, TimeUnit.SECONDS).build() }
        internal val gson = Gson()

        @JvmField
        val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    }
}
