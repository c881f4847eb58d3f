package app.feedback

import events.AnalyticsEvent

/**
 * Analytics event tracking a negative feedback report.
 * 
 * @param props Key-value pairs with feedback details
 */
data class FeedbackNegative(val props: Map<String, Any> = emptyMap()) : AnalyticsEvent(
    eventName = "feedback_negative",
    params = props
)
