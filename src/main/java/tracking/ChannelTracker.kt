package tracking

import analytics.AnalyticsRouter

/**
 * Tracks the events of an open Stream channel through [analytics].
 */
class ChannelTracker(val analytics: AnalyticsRouter)
