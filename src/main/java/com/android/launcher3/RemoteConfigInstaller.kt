package com.android.launcher3

import eventbus.EventDispatcher
import events.RemoteConfigRefreshEvent

internal object RemoteConfigInstaller : () -> Unit {
    override fun invoke() {
        val dispatcher = EventDispatcher.getDefault()
        val event = RemoteConfigRefreshEvent()

        // Storing the event under its type while holding the map's lock lets later subscribers see
        // it as the latest refresh before it is posted.
        synchronized(dispatcher.eventsByType) {
            dispatcher.eventsByType.put(RemoteConfigRefreshEvent::class.java, event)
        }

        dispatcher.post(event)
    }
}
