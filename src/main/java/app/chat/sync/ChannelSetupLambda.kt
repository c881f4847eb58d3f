/*
 * Prepares analytics for one channel inside a producer scope. It loads the channel's members and
 * fills the shared ChannelAnalyticsState with the member count, DM or GROUP type, channel id and
 * current user id, then records an Opened event. Next it resolves a messaging cid, subscribes an
 * EventListenerAdapter bound to the same state and scope, and launches that subscription. It then
 * keeps the producer open until it closes. ChannelEventTrackingLambda compares against and reports
 * these same state fields.
 */
package app.chat.sync

import analytics.AnalyticsParam
import chatmodel.ChannelType
import io.getstream.chat.android.models.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch
import state.TrackedEvent

internal class ChannelSetupLambda(
    private val client: Kl.H0_2,
    private val channelId: String,
    private val state: ChannelAnalyticsState,
) {

    suspend fun invoke(scope: ProducerScope<*>) {
        val cidInfo = client.g(channelId)
        val dispatch = Kl.K_2(
            cidInfo.c,
            null,
            cidInfo.d,
        )
        val resultA = Hp.n_2(cidInfo.c.k, dispatch).await()
        // A null result gives an empty member list, so the count is 0.
        val members = resultA.b()?.members ?: emptyList()
        state.memberCount = members.size
        // Only exactly two members count as DM. A channel with 0, 1 or 3 members is GROUP.
        state.channelType = if (state.memberCount == 2) ChannelType.DM else ChannelType.GROUP
        // All fields are set before trackEvent, so the Opened event carries the values from this
        // channel.
        state.channelId = channelId
        // With no current user the id stays empty, and then no event sender can match it.
        state.userId = client.n()?.id ?: ""

        state.analytics.trackEvent(
            TrackedEvent.Opened,
            mapOf(
                AnalyticsParam.CountGroup to state.memberCount,
                AnalyticsParam.ChannelId to state.channelId,
                AnalyticsParam.StreamType to state.channelType,
            ),
        )

        // Ids that already contain "messaging" are used as they are. An id such as "abc" is
        // instead built into a messaging-type cid.
        val cidString = if (channelId.contains("messaging")) {
            channelId
        } else {
            Channel.Builder().withType("messaging").withId(channelId).build().cid
        }

        val channelCid = client.g(cidString)
        val listenerAdapter = EventListenerAdapter(Yl.a_2(1, state, scope))
        val allowedTypes = arrayOf(fm.M_2::class.java).copyOf(1)
        val subscription = Vm.g_2(
            A4.r_2(allowedTypes, 28),
            Yl.a_2(0, channelCid, listenerAdapter),
        )

        val callWrapper = Vm.b_2(
            channelCid.c.w,
            subscription,
            null,
        )

        (channelCid.c.w.b as Em.a_2).launch(block = callWrapper)

        // awaitClose suspends until the producer is closed or cancelled, then runs the handler
        // built from the state and subscription.
        scope.awaitClose(com.braze.push.k_2(28, state, subscription))
    }
}
