/*
 * Sends two chat composer events to analytics: a send as a typed message action with the caller's
 * properties, and a style tap as a named custom event with no properties.
 */
package app.ui

import analytics.AnalyticsParam
import analytics.AnalyticsRouter
import analytics.ChatActionType
import events.AnalyticsEvent

/** Tracks the chat composer's sends and its response-style taps. */
class ScreenEventHelper(private val analytics: AnalyticsRouter) {
    fun trackMessageSent(properties: Map<AnalyticsParam, Any?>) {
        analytics.trackEvent(ChatActionType.Message, properties)
    }

    fun trackResponseStyleClicked() {
        analytics.trackCustomAction(AnalyticsEvent("response_style_tap", emptyMap()))
    }
}
