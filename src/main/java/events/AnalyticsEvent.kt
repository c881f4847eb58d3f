/*
 * A base type that pairs an event name with its parameter map.
 */
package events

/**
 * An analytics action: its name and the params sent with it. The one-argument constructor
 * gives an event with no properties.
 */
open class AnalyticsEvent(val eventName: String, val params: Map<String, Any?>) {
    /**
     * Delegates with an empty map, so params is never null.
     */
    constructor(eventName: String) : this(eventName, emptyMap())

    /** The event name, as the install trackers read it. */
    val value: String get() = eventName
}
