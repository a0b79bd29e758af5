/*
 * Converts events both ways between AnalyticsEvent and CustomAnalyticsEvent, copying the name and
 * then every property entry onto a newly created event.
 */
package com.welrovan.android.model

import core.AnalyticsEvent

object CustomAnalyticsEventMapper {
    fun toAnalyticsEvent(customEvent: CustomAnalyticsEvent): AnalyticsEvent {
        val analyticsEvent = AnalyticsEvent.AnalyticsEventFactory.create(customEvent.name)
        for ((key, value) in customEvent.properties) {
            // This addProperty takes the value first and the key second; the reverse mapping
            // passes the key first.
            analyticsEvent.addProperty(value, key)
        }
        return analyticsEvent
    }

    fun toCustomAnalyticsEvent(event: AnalyticsEvent): CustomAnalyticsEvent {
        val customAnalyticsEvent = CustomAnalyticsEvent.Event.newEvent(event.name)
        for ((key, value) in event.properties) {
            customAnalyticsEvent.addProperty(key, value)
        }
        return customAnalyticsEvent
    }
}
