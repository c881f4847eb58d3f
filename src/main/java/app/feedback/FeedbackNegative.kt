package app.feedback

import app.analytics.AnalyticsEvent

/**
 * Analytics event tracking a negative feedback report.
 * 
 * @param props Key-value pairs with feedback details
 */
data class FeedbackNegative(val props: Map<String, Any> = emptyMap()) : AnalyticsEvent(
    name = "feedback_negative",
    parameters = props
)
