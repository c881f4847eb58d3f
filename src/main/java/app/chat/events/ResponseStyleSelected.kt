/*
 * A single reusable event for tapping a response style; the private constructor allows no other
 * instances.
 */
package app.chat.events

import events.AnalyticsEvent

/**
 * Analytics event for a tap on one of the response styles of the styles screen.
 */
class ResponseStyleSelected private constructor(eventName: String) : AnalyticsEvent(eventName) {
    companion object {
        /**
         * Visible to Java as a static field.
         */
        @JvmField
        val responseStyleSelect = ResponseStyleSelected("response_style_select")
    }
}
