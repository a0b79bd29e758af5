/*
 * Builds the ongoing search notification from two RemoteViews over one layout. The collapsed view
 * hides the popular search card and the shortcut row; the expanded view shows each of them when it
 * has content. createNotification rebuilds both views from the stored hot words and the shortcut
 * config, registers the screen-lock receiver once per context, and returns
 * getPersistentNotification, which wraps whatever views are current; posting goes through update.
 * Clicks are PendingIntents to one activity, told apart by action and extras, with a separate
 * request code for each slot.
 */
package ch.android.launcher.util.notification

import android.app.KeyguardManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import ch.android.launcher.util.ScreenLockReceiver
import ch.android.launcher.util.notification.data.PersistentNotificationConfig
import com.android.launcher3.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.welrovan.android.App
import com.welrovan.android.hotwords.HotwordsStore

/**
 * The persistent search notification (id 1011): a search box, the popular search card and the
 * shortcut row. Every click goes to [PersistentNotificationClickHandlerActivity] with an action it
 * routes.
 */
object NotificationUtils {

    const val TAG = "PersistentNotification"
    /**
     * Posting again with this id replaces the shown notification instead of adding one.
     */
    const val NOTIFICATION_ID = 1011
    private const val CHANNEL_ID = "persistent_search"
    private const val KEY_SHORTCUT_CONFIG = "persistent_notification_config"

    /**
     * Three popular word slots; searches beyond the third are not shown.
     */
    private val popularSearchIds = intArrayOf(
        R.id.popular_search_word_1, R.id.popular_search_word_2, R.id.popular_search_word_3
    )
    /**
     * Each row holds the slot, its icon view and its text view, in that order, as bindShortcuts
     * destructures them.
     */
    private val shortcutIds = arrayOf(
        intArrayOf(R.id.notification_shortcut_1, R.id.notification_shortcut_icon_1, R.id.notification_shortcut_text_1),
        intArrayOf(R.id.notification_shortcut_2, R.id.notification_shortcut_icon_2, R.id.notification_shortcut_text_2),
        intArrayOf(R.id.notification_shortcut_3, R.id.notification_shortcut_icon_3, R.id.notification_shortcut_text_3)
    )

    /** One popular search of the notification-tray placement. */
    class PopularSearch(val keyword: String, val redirectUrl: String?, val typeTag: String?)

    /** Expanded view; edited in place (see ScreenLockReceiver) and re-posted with [update]. */
    @JvmField
    var bigRemoteView: RemoteViews? = null
    /**
     * Collapsed view, replaced together with bigRemoteView on every rebuild.
     */
    private var smallRemoteView: RemoteViews? = null
    /**
     * The context the screen-lock receiver was registered with, so a rebuild does not register it
     * twice.
     */
    private var receiverContext: Context? = null

    /**
     * Gives Java callers the singleton itself.
     */
    @JvmStatic
    fun getInstance(): NotificationUtils = this

    private val context: Context get() = App.getContext()

    fun getNotificationManager(): NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /** Builds the views afresh from the current popular searches and shortcuts. */
    fun createNotification(): Notification {
        // The channel must exist before posting on Android O and later; creating it again with the
        // same id is allowed.
        createChannel()
        val searches = popularSearches()
        val small = RemoteViews(context.packageName, R.layout.notification_persistent_search)
        small.setViewVisibility(R.id.popular_search_card, View.GONE)
        small.setViewVisibility(R.id.notification_shortcuts, View.GONE)
        bindSearchBox(small)
        val big = RemoteViews(context.packageName, R.layout.notification_persistent_search)
        bindSearchBox(big)
        // Clicks from these views are marked as coming from the stored words.
        bindPopularSearches(big, searches, fromCache = true)
        bindShortcuts(big, shortcutConfig())
        smallRemoteView = small
        bigRemoteView = big
        registerScreenLockReceiver()
        return getPersistentNotification()
    }

    /** The notification over the current views, so that edits to [bigRemoteView] are shown. */
    fun getPersistentNotification(): Notification {
        // If nothing has been built yet, this builds through createNotification, which sets
        // bigRemoteView before calling back here, so the calls end after one round.
        if (bigRemoteView == null) return createNotification()
        // Ongoing and alert-once, so reposting after edits to the views makes no new sound or
        // pop-up.
        return NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_launcher)
            .setOngoing(true)
            .setShowWhen(false)
            .setOnlyAlertOnce(true)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setCustomContentView(smallRemoteView)
            .setCustomBigContentView(bigRemoteView)
            .setContentIntent(clickIntent("searchClicked", 0) {})
            .build()
    }

    fun update(notification: Notification) {
        getNotificationManager().notify(NOTIFICATION_ID, notification)
    }

    /**
     * Popular searches of the notification-tray placement (`notification_tray_popular_word_placement_id`),
     * as the hot-words worker stores them.
     */
    private fun popularSearches(): List<PopularSearch> =
        HotwordsStore.getInstance().getHotwords().map { PopularSearch(it.keyword, it.redirectUrl, it.typeTag) }

    /** Shortcut row, from the persistent notification config in remote config; none when it is not valid JSON. */
    private fun shortcutConfig(): PersistentNotificationConfig? = try {
        // A malformed string gives null instead of an exception; a null result also hides the row
        // in bindShortcuts.
        Gson().fromJson(FirebaseRemoteConfig.getInstance().getString(KEY_SHORTCUT_CONFIG), PersistentNotificationConfig::class.java)
    } catch (e: JsonSyntaxException) {
        null
    }

    private fun createChannel() {
        // Channels exist only from Android O on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val channel = NotificationChannel(
            CHANNEL_ID,
            context.getString(R.string.persistent_notification_channel_name),
            NotificationManager.IMPORTANCE_LOW
        ).apply { setShowBadge(false) }
        getNotificationManager().createNotificationChannel(channel)
    }

    private fun bindSearchBox(views: RemoteViews) {
        // Uses the same action and request code as the content intent, so both resolve to one
        // PendingIntent.
        views.setOnClickPendingIntent(R.id.notification_search_box, clickIntent("searchClicked", 0) {})
    }

    private fun bindPopularSearches(views: RemoteViews, searches: List<PopularSearch>, fromCache: Boolean) {
        // The card starts as the lock state allows; ScreenLockReceiver keeps it in step afterwards.
        val keyguard = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager?
        val locked = keyguard?.inKeyguardRestrictedInputMode() == true
        // The card is hidden when there is nothing to show or the device is locked.
        views.setViewVisibility(
            R.id.popular_search_card, if (searches.isEmpty() || locked) View.GONE else View.VISIBLE
        )
        // Slots without a search are hidden. With two searches, the third slot is gone.
        popularSearchIds.forEachIndexed { index, id ->
            val search = searches.getOrNull(index)
            if (search == null) {
                views.setViewVisibility(id, View.GONE)
                return@forEachIndexed
            }
            views.setViewVisibility(id, View.VISIBLE)
            views.setTextViewText(id, search.keyword)
            // Request codes 100 to 102 keep each slot's PendingIntent separate. Intents that
            // differ only in extras count as the same, so with one code FLAG_UPDATE_CURRENT would
            // give every slot the last slot's extras.
            views.setOnClickPendingIntent(id, clickIntent("popularSearchClicked", 100 + index) {
                putExtra("popular_search_keyword", search.keyword)
                putExtra("popular_search_re_url", search.redirectUrl)
                putExtra("popular_search_keyword_index", index)
                putExtra("popular_search_keyword_typetag", search.typeTag)
                putExtra("popular_search_keyword_from_cache", fromCache)
            })
        }
    }

    private fun bindShortcuts(views: RemoteViews, config: PersistentNotificationConfig?) {
        // A null config or a null list both give an empty row, which is hidden.
        val items = config?.configList.orEmpty()
        views.setViewVisibility(R.id.notification_shortcuts, if (items.isEmpty()) View.GONE else View.VISIBLE)
        shortcutIds.forEachIndexed { index, (slot, icon, text) ->
            val item = items.getOrNull(index)
            if (item == null) {
                views.setViewVisibility(slot, View.GONE)
                return@forEachIndexed
            }
            views.setViewVisibility(slot, View.VISIBLE)
            views.setTextViewText(text, item.notificationText)
            // getIdentifier returns 0 for an unknown drawable name, which falls back to the
            // launcher icon.
            val iconRes = context.resources.getIdentifier(item.iconIdentifier, "drawable", context.packageName)
            views.setImageViewResource(icon, if (iconRes != 0) iconRes else R.drawable.ic_launcher)
            // Codes 200 to 202 stay apart from the popular word codes and from code 0 used by the
            // search box.
            views.setOnClickPendingIntent(slot, clickIntent("deeplink_action", 200 + index) {
                putExtra("deeplink_extra", item.deeplink)
                putExtra("event_extra", item.trackEvent)
            })
        }
    }

    private fun clickIntent(action: String, requestCode: Int, extras: Intent.() -> Unit): PendingIntent {
        // NEW_TASK is needed because the activity is started from outside any activity.
        val intent = Intent(action).setClass(context, PersistentNotificationClickHandlerActivity::class.java).apply(extras)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // FLAG_IMMUTABLE gives the explicit mutability that newer Android versions require;
        // FLAG_UPDATE_CURRENT refreshes the extras of an existing matching intent.
        return PendingIntent.getActivity(
            context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    /** SCREEN_OFF and USER_PRESENT reach only receivers registered at run time. */
    private fun registerScreenLockReceiver() {
        // Read once so that the same Context is compared, registered and stored.
        val context = context
        // Compared by identity: the same app context never registers a second receiver.
        if (receiverContext === context) return
        val receiver = ScreenLockReceiver()
        val filter = IntentFilter(Intent.ACTION_SCREEN_OFF).apply { addAction(Intent.ACTION_USER_PRESENT) }
        // From API 33 the export flag can be passed; these system broadcasts still arrive with
        // RECEIVER_NOT_EXPORTED.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            context.registerReceiver(receiver, filter)
        }
        receiverContext = context
    }
}
