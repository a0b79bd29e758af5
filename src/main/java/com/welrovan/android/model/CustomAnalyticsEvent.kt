package com.welrovan.android.model

/**
 * An analytics event: a name and its properties in the order they were added. Pushed through
 * [com.welrovan.android.analytics.CustomAnalyticsSdk].
 */
open class CustomAnalyticsEvent @JvmOverloads constructor(
    val name: String,
    screen: String? = null,
    properties: Map<String, Any?>? = null
) {
    val properties: MutableMap<String, Any?> = LinkedHashMap()

    init {
        if (screen != null) this.properties["screen"] = screen
        if (properties != null) this.properties.putAll(properties)
    }

    /** The event itself, for callers that reach it through a wrapper. */
    val mEvent: CustomAnalyticsEvent
        get() = this

    fun addProperty(key: String, value: Any?): CustomAnalyticsEvent {
        properties[key] = value
        return this
    }

    fun put(key: String, value: Any?) = addProperty(key, value)

    fun addParam(key: String, value: Any?) = addProperty(key, value)

    fun withParam(key: String, value: Any?) = addProperty(key, value)

    override fun toString() = "$name$properties"

    object Event {
        // A missing name (an absent intent extra) gives an event with an empty name.
        @JvmStatic
        fun newEvent(name: String?) = CustomAnalyticsEvent(name ?: "")

        operator fun invoke(name: String?) = newEvent(name)
    }

    object Builder {
        fun create(name: String) = CustomAnalyticsEvent(name)

        fun named(name: String) = CustomAnalyticsEvent(name)
    }

    object Factory {
        fun create(name: String) = CustomAnalyticsEvent(name)
    }

    companion object {
        @JvmStatic
        fun newEvent(name: String?) = Event.newEvent(name)

        fun create(name: String) = CustomAnalyticsEvent(name)
    }
}
