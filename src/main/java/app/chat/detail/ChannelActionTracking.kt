/*
 * Logs actions on a channel with the standard channel parameters attached.
 */
package app.chat.detail

import analytics.AnalyticsParam
import analytics.AnalyticsRouter
import events.AnalyticsEvent
import io.getstream.chat.android.models.Channel

/**
 * Tracks [event], an action taken on [channel] from [source], with the channel's id and member
 * count.
 */
fun AnalyticsRouter.logChannelAction(event: AnalyticsEvent, channel: Channel, source: String) {
    // Sends the channel's cid, its member count and the source, and adds no other parameters.
    logAction(
        event,
        mapOf(
            AnalyticsParam.ChannelId to channel.cid,
            AnalyticsParam.CountGroup to channel.memberCount,
            AnalyticsParam.Source to source,
        ),
    )
}
