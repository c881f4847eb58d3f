package app.feedback

import app.analytics.AnalyticsEvent

/**
 * Analytics event tracking when a user selects a thumbs down feedback action.
 * 
 * @param source The feedback source identifier
 */
data class ActionSelectThumbsDown(val source: String) : AnalyticsEvent(
    name = "select_thumbs_down",
    parameters = mapOf("source" to source, "type" to "message")
)
