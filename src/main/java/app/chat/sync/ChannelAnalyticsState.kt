package app.chat.sync

import analytics.AnalyticsRouter
import chatmodel.ChannelType
import tracking.ChannelTracker

/**
 * Holds mutable fields filled in during channel setup and read by event tracking; the defaults
 * apply until setup assigns them.
 */
internal class ChannelAnalyticsState(val analytics: AnalyticsRouter) {
    val tracker = ChannelTracker(analytics)
    var memberCount: Int = 0
    var channelId: String = ""
    var channelType: ChannelType = ChannelType.DM
    var userId: String = ""
}
