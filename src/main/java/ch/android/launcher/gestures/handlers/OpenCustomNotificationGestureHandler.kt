/*
 * Gesture handler that, when triggered, opens the launcher's top sliding panel and then logs an
 * analytics event tagged with a fixed eventsrc value. It also implements SwipeListener, but its
 * drag callbacks are empty, so dragging does nothing and only onGestureTrigger has an effect. The
 * handler asks to run only in the foreground.
 */
package ch.android.launcher.gestures.handlers

import analytics.AnalyticsTracker
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.annotation.Keep
import com.android.launcher3.R
import com.welrovan.android.model.CustomAnalyticsEvent
import gesture.GestureController
import gesture.GestureHandler
import org.json.JSONObject
import swipe.SwipeListener

@Keep
open class OpenCustomNotificationGestureHandler(
    context: Context,
    config: JSONObject?
) : GestureHandler(context, config), SwipeListener {

    /**
     * Built lazily, so the drawable resource is resolved from the context only on first access.
     */
    override val iconResource: Intent.ShortcutIconResource by lazy {
        Intent.ShortcutIconResource.fromContext(context, R.drawable.ic_search)
    }

    override val displayName: String
        get() = context.getString(R.string.action_open_custom_notification)

    override val requiresForeground: Boolean = true

    override fun onGestureTrigger(controller: GestureController, v: View?) {
        controller.launcher.openTopSlidingPanel()
        // Logged only after openTopSlidingPanel returns, with no check of whether the panel
        // actually opened.
        CustomAnalyticsEvent.Event.newEvent("top_sliding_panel_open")
            .addProperty("eventsrc", "FNT_SwipeDown")
            .let { event -> AnalyticsTracker.logEvent(event) }
    }

    override fun onDragStart(start: Boolean) {

    }

    override fun onDrag(displacement: Float, velocity: Float) {

    }

    override fun onDragEnd(velocity: Float, fling: Boolean) {

    }
}
