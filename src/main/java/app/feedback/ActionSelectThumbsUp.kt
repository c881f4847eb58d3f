package app.feedback

import events.AnalyticsEvent

/**
 * Analytics event tracking when a user selects a thumbs up feedback action.
 * 
 * @param source The feedback source identifier
 */
data class ActionSelectThumbsUp(val source: String) : AnalyticsEvent(
    eventName = "select_thumbs_up",
    params = mapOf("source" to source, "type" to "message")
)
