/*
 * Records one analytics entry for a channel event, but only when the event's e.id equals the
 * userId held in the shared ChannelAnalyticsState. The entry uses that state's channel id and
 * stream type.
 */
package app.chat.sync

import analytics.AnalyticsParam
import fm.M_2
import kotlinx.coroutines.CoroutineScope

internal class ChannelEventTrackingLambda(
    private val event: M_2,
    private val state: ChannelAnalyticsState,
) {

    suspend fun invoke(scope: CoroutineScope) {
        if (event.e.id == state.userId) {
            state.tracker.track(
                linkedMapOf(
                    AnalyticsParam.ChannelId to state.channelId,
                    AnalyticsParam.StreamType to state.channelType,
                    AnalyticsParam.Type to if (event.i.text.length > 0 && event.i.attachments.isEmpty()) {
                        "text"
                    } else {
                        event.i.attachments.firstOrNull()?.type ?: ""
                    },
                ),
            )
        }
    }
}
