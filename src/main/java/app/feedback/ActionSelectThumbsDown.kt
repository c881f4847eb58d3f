package app.feedback

import events.AnalyticsEvent

/**
 * Analytics event tracking when a user selects a thumbs down feedback action.
 * 
 * @param source The feedback source identifier
 */
data class ActionSelectThumbsDown(val source: String) : AnalyticsEvent(
    eventName = "select_thumbs_down",
    params = mapOf("source" to source, "type" to "message")
)
