/*
 * Builds the analytics event "skip_signup", whose "type" parameter carries the given source.
 */
package onboarding

import events.AnalyticsEvent

data class SkipSignup(val source: String) : AnalyticsEvent(
    eventName = "skip_signup",
    params = mapOf(
        "type" to source,
    ),
)
