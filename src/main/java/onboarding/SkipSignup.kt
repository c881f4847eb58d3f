package onboarding

import analytics.AnalyticsEvent

/**
 * Sends the given source as the "type" property of a skip_signup event.
 */
data class SkipSignup(val source: String) : AnalyticsEvent(
    name = "skip_signup",
    props = mapOf(
        "type" to source,
    ),
)
