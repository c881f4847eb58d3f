package app.feedback

import app.analytics.AnalyticsEvent

/**
 * Analytics event tracking when a user selects a thumbs up feedback action.
 * 
 * @param source The feedback source identifier
 */
data class ActionSelectThumbsUp(val source: String) : AnalyticsEvent(
    name = "select_thumbs_up",
    parameters = mapOf("source" to source, "type" to "message")
)
