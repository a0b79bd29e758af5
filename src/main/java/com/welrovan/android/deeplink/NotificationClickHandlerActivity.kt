/*
 * Handles a notification tap: it records an analytics event and passes the carried deep link to
 * DeepLinkHandler, then closes itself within onCreate.
 */
package com.welrovan.android.deeplink

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.android.launcher3.R
import com.welrovan.android.model.CustomAnalyticsEvent
import deeplink.DeepLinkHandler
import tracking.EventTracker

class NotificationClickHandlerActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_notification_click_handler)

        intent?.let { inputIntent ->

            when (inputIntent.action) {
                "deeplink_action" -> {
                    val deeplink = inputIntent.getStringExtra("deeplink_extra")
                    // Nothing is tracked or opened when the deeplink extra is missing, but a
                    // missing event extra is still passed on as null.
                    deeplink?.let { link ->
                        val event = CustomAnalyticsEvent.Event.newEvent(
                            inputIntent.getStringExtra("event_extra")
                        )
                        EventTracker.track(event)

                        // The source entry tells the handler that the link came from a
                        // notification.
                        val bundle = Bundle()
                        bundle.putString("source", "Notification")
                        DeepLinkHandler.handle(this, link, bundle)
                    }
                }
            }
        }

        // Runs on every path, including a missing intent or an unknown action, so the activity
        // does not stay open.
        finish()
    }
}
