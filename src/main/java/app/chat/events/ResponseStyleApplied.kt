/*
 * A single shared event instance; the private constructor stops other names from being created.
 */
package app.chat.events

import events.AnalyticsEvent

/**
 * Analytics event for a response style saved as the assistant's style.
 */
class ResponseStyleApplied private constructor(eventName: String) : AnalyticsEvent(eventName) {
    companion object {
        /**
         * Exposed to Java callers as a static field.
         */
        @JvmField
        val responseStyleApply = ResponseStyleApplied("response_style_apply")
    }
}
