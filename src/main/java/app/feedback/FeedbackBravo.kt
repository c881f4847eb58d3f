package app.feedback

import events.AnalyticsEvent

/**
 * Analytics event tracking a positive (bravo) feedback report.
 * 
 * @param props Key-value pairs with feedback details
 */
data class FeedbackBravo(val props: Map<String, Any> = emptyMap()) : AnalyticsEvent(
    eventName = "feedback_bravo",
    params = props
)
