/*
 * Builds one analytics event and logs it: the name is the screen prefixed to the action, and each
 * non-empty source, non-null value and custom property is added as a property.
 */
package com.android.launcher3

import analytics.AnalyticsTracker
import com.welrovan.android.model.CustomAnalyticsEvent

internal class PushAnalyticsEventTask(
    private val actionEvent: String, private val screen: String?, private val source: String?, private val strValue: Any?, private val strValue2: String?, private val strValue3: String?, private val customProperties: Map<String, Any?>?
) {
    fun execute() {
        // For example, screen "home_" and action "open" give "home_open"; a null or empty screen
        // leaves the action alone.
        val eventName = if (!screen.isNullOrEmpty()) screen + actionEvent else actionEvent
        val event = CustomAnalyticsEvent.Event.newEvent(eventName)

        if (!source.isNullOrEmpty()) {
            event.addProperty("eventsrc", source)
        }
        if (strValue != null) {
            event.addProperty("strvalue", strValue)
        }
        if (strValue2 != null) {
            event.addProperty("strvalue2", strValue2)
        }
        if (strValue3 != null) {
            event.addProperty("strvalue3", strValue3)
        }

        // Custom entries are added after the fixed ones, null values included.
        customProperties?.forEach {
            event.addProperty(it.key, it.value)
        }

        AnalyticsTracker.logEvent(event)
    }
}
