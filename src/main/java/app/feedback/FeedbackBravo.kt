package app.feedback

import app.analytics.AnalyticsEvent

/**
 * Analytics event tracking a positive (bravo) feedback report.
 * 
 * @param props Key-value pairs with feedback details
 */
data class FeedbackBravo(val props: Map<String, Any> = emptyMap()) : AnalyticsEvent(
    name = "feedback_bravo",
    parameters = props
)
