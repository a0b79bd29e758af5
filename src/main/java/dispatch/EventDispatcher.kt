package dispatch

import org.greenrobot.eventbus.EventBus

/** Posts app events to their subscribers on the default event bus. */
class EventDispatcher private constructor(private val bus: EventBus) {

    fun dispatch(event: Any) = bus.post(event)

    companion object {
        private val default by lazy { EventDispatcher(EventBus.getDefault()) }

        @JvmStatic
        fun getInstance(): EventDispatcher = default
    }
}
