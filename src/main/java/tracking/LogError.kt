package tracking

import analytics.AnalyticsRouter

/** Reports [message] as an error on every tracker, without an exception. */
fun AnalyticsRouter.logError(message: String) = logError(message, null)
