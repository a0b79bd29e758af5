/*
 * Posts a sticky refresh event on the default EventBus, so subscribers that register later still
 * receive the latest one.
 */
package com.android.launcher3

import org.greenrobot.eventbus.EventBus
import events.RemoteConfigRefreshEvent

internal object RemoteConfigInstaller : () -> Unit {
    override fun invoke() {
        val dispatcher = EventBus.getDefault()
        val event = RemoteConfigRefreshEvent()

        dispatcher.postSticky(event)
    }
}
