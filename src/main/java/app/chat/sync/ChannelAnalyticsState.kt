package app.chat.sync

import analytics.AnalyticsRouter
import chatmodel.ChannelType
import tracking.ChannelTracker

/**
 * Holds mutable fields filled in during channel setup and read by event tracking; the defaults
 * apply until setup assigns them.
 */
class ChannelAnalyticsState(val analytics: AnalyticsRouter) {
    val tracker = ChannelTracker(analytics)
    var memberCount: Int = 0
    var channelId: String = ""
    var channelType: ChannelType = ChannelType.DM
    var userId: String = ""

    /** Starts the analytics of the channel [channelId]: the tracked events name it. */
    operator fun invoke(channelId: String) {
        this.channelId = channelId
    }
}
