/*
 * Handles clicks and dismissals from the launcher's notifications by reading the intent's action
 * and extras, starting the matching screen, sending analytics events and then closing itself. One
 * branch per action string builds or forwards an intent; most branches report an event after
 * acting. The popular-search branch also saves the click time to the launcher preferences and
 * returns early. Every branch that completes without an exception ends in finish, so the activity
 * shows its layout only briefly.
 */
package ch.android.launcher.util.notification

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import analytics.Analytics
import ch.android.launcher.search.NewSearchActivity as SearchActivity
import com.android.launcher3.R
import com.welrovan.android.model.CustomAnalyticsEvent.Event.newEvent
import deeplink.DeepLinkHandler
import config.RemoteConfig
import storage.LauncherPrefsProvider
import websearch.CustomWebSearchUtils

class PersistentNotificationClickHandlerActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is set before the action is handled, and the activity finishes right after.
        setContentView(R.layout.activity_notification_click_track)
        when (val action = intent?.action) {
            "action_weather_widget_click" -> {
                // A missing widget_type extra gives -1, which is still forwarded as the extra.
                var widgetType: Int? = intent?.getIntExtra("widget_type", -1)
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.Builder().scheme("homepagenews").authority("minusone").build()
                    if (widgetType != null) {
                        putExtra("widget_type", widgetType)
                    }
                    addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
                    )
                }
                startActivity(intent)
            }
            "action_generic_notif_click" -> {
                // Skipped entirely when the intent carries no extras, so nothing is opened or
                // tracked.
                intent.takeIf { it.extras != null }?.let {
                    try {
                        val notificationId = it.getStringExtra("notification_id")
                        val msgId = it.getStringExtra("notification_msg_id")
                        val link = it.getStringExtra("notification_uri")
                        if (!link.isNullOrBlank()) {
                            // A link containing browser or search_url, such as one with search_url
                            // in its query, goes to a web search intent; any other non-blank link
                            // is opened with ACTION_VIEW.
                            val isBrowser = link.contains("browser") || link.contains("search_url")
                            val viewIntent = when {
                                isBrowser -> {
                                    Intent(Intent.ACTION_WEB_SEARCH).apply {
                                        data = Uri.parse(link)
                                    }
                                }
                                else -> {
                                    Intent(Intent.ACTION_VIEW, Uri.parse(link))
                                }
                            }
                            viewIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(viewIntent)
                        }
                        // Tracked even when the link is blank, but skipped if starting the
                        // activity throws, because the catch below swallows the exception.
                        Analytics.track(
                            newEvent("push_msg_click")
                                .addProperty("msg_id", msgId)
                                .addProperty("notif_id", notificationId)
                        )
                    } catch (e: Exception) {
                        // ignored we will consume the event but do nothing here
                    }
                }
            }
            "action_generic_notif_dismiss" -> {
                intent.takeIf { it.extras != null }?.let {
                    val notificationId = it.getStringExtra("notification_id")
                    val msgId = it.getStringExtra("notification_msg_id")
                    Analytics.track(
                        newEvent("push_msg_dismiss")
                            .addProperty("msg_id", msgId)
                            .addProperty("notif_id", notificationId)
                    )
                }
            }
            "popularSearchClicked" -> {

                val query = intent.getStringExtra("popular_search_keyword")
                val url = intent.getStringExtra("popular_search_re_url")

                val q: String = query?.let { keyword ->
                    url?.let { Uri.parse(it).buildUpon().appendQueryParameter("q", keyword).build().toString() }
                } ?: ""
                CustomWebSearchUtils.searchWebPage(
                    this@PersistentNotificationClickHandlerActivity,
                    q,
                    source = "",
                    isUseExternalBrowser = true
                )
                // The keyword is read again here, so the events carry the raw keyword even when q
                // is empty.
                intent.getStringExtra("popular_search_keyword").let { query ->
                    val index: Int = intent.getIntExtra("popular_search_keyword_index", -1)

                    val ray = intent.getStringExtra("popular_search_keyword_typetag")
                    val isQueryCacheHit = intent.getBooleanExtra("popular_search_keyword_from_cache", false)
                    val placementId = RemoteConfig
                        .getString("notification_tray_popular_word_placement_id")

                    Analytics.track(
                        newEvent("popular_search_click")
                            .addProperty("query", query)
                            .addProperty("search_m", "text")
                            .addProperty("click_pos", index)
                            .addProperty("search_int", "popular")
                            .addProperty("popular", true)
                            .addProperty("ray", ray)
                            .addProperty("search_src", "search_notification")
                            .addProperty("strvalue", isQueryCacheHit)
                            .addProperty("ad_unit_id", placementId)
                            .addProperty("strvalue3", "position${index + 1}")
                            .addProperty("eventsrc", "search_notification_$placementId"),
                    )
                    // A second, shorter event is sent only while this remote flag is on; it has no
                    // position or eventsrc properties.
                    if (RemoteConfig.getBoolean("enable_notification_ui_test")) {
                        Analytics.track(
                            newEvent("notification_popular_search_click")
                                .addProperty("query", query)
                                .addProperty("search_m", "text")
                                .addProperty("click_pos", index)
                                .addProperty("search_int", "popular")
                                .addProperty("popular", true)
                                .addProperty("ray", ray)
                                .addProperty("strvalue", isQueryCacheHit)
                                .addProperty("search_src", "search_notification")
                                .addProperty("ad_unit_id", placementId)
                        )
                    }
                }

                // Save the current time as the latest popular search click time.
                LauncherPrefsProvider.getInstance(applicationContext).preferences
                    .putLong("popular_search_click_timestamp", System.currentTimeMillis())
                // Returning here keeps the finish at the end of onCreate from running a second
                // time.
                finish()
                return
            }
            "deeplink_action" -> {
                val deeplink = intent.getStringExtra("deeplink_extra")
                // With no deep link extra nothing is tracked or opened; the event name comes from
                // the event_extra extra.
                if (deeplink != null) {
                    Analytics.track(newEvent(intent.getStringExtra("event_extra")))
                    // The bundle marks the notification as the source of the deep link.
                    DeepLinkHandler.handle(this, deeplink, Bundle().apply {
                        putString("source", "Notification")
                    })
                }
            }

            "searchClicked" -> {
                startActivity(
                    SearchActivity.newIntent(applicationContext, false, searchSource = "search_notification").apply {
                        // Setting the package keeps the search intent within this app.
                        `package` = packageName
                        // NO_HISTORY keeps the search screen off the back stack; SINGLE_TOP with
                        // CLEAR_TOP reuses an existing instance instead of stacking another.
                        flags = Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_SINGLE_TOP or
                                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    }
                )
                Analytics.track(newEvent("widget_used").addProperty("widget", "search"))
            }
            "action_weather_alert_click" -> {
                // A missing extra or a null intent both give false.
                val source: Boolean = intent?.getBooleanExtra(
                    "weather_notification_click", false
                ) ?: false
                val intent =
                    Intent(Intent.ACTION_VIEW).apply {
                        data = Uri.Builder().scheme("homepagenews").authority("minusone").build()
                        // Always asks the target to open its sidebar directly, unlike the widget
                        // click path.
                        putExtra("show_sidebar_direct", true)

                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        // The click flag is forwarded only when it is true, so the target sees it
                        // as absent otherwise.
                        if (source) {
                            putExtra("weather_notification_click", true)
                        }
                    }
                startActivity(intent)
                Analytics.track(newEvent("weather_alert_notif_click"))
            }
            "action_weather_alert_dismiss" -> {
                Analytics.track(newEvent("weatherforecast_dismiss"))
            }
            else -> {
                // Uses contains instead of equality, so any action string that includes these
                // names is matched here.
                if (action?.contains("action_live_alert_notif_click") == true) {
                    val uri = intent.getStringExtra("notification_uri")
                    // The target action is this package's name followed by
                    // .action_live_alert_screen, and the notification URI is passed as url even
                    // when it is null.
                    startActivity(Intent(applicationContext.packageName + ".action_live_alert_screen")
                        .apply {
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            putExtra("url", uri)
                        })
                    Analytics.track(newEvent("push_msg_alert_click"))
                } else if (action?.contains("action_live_alert_notif_dismiss") == true) {
                    Analytics.track(
                        newEvent(
                            "push_msg_alert_dismiss"
                        )
                    )
                }
            }
        }

        // Reached by every branch except popular search, including actions that match nothing.
        finish()
    }
}
