/*
 * Sends the message with a null throwable, so the trackers receive no stack trace.
 */
package logging

import analytics.AnalyticsRouter

/**
 * Reports a problem that has no exception (a failed setup, an unsupported feature) to the error
 * trackers of [analytics].
 */
fun reportIssue(analytics: AnalyticsRouter, message: String) {
    analytics.logError(message, null)
}
