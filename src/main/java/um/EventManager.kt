package um

import org.greenrobot.eventbus.EventBus

/** Posts screen events on the app's event bus. */
class EventManager private constructor(private val bus: EventBus) {
    fun sendEvent(event: Any) = bus.post(event)

    companion object {
        private val default by lazy { EventManager(EventBus.getDefault()) }

        @JvmStatic
        fun getInstance() = default
    }
}
