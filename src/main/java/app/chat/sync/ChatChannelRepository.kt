/*
 * Blocks or unblocks a user and, alongside that, freezes or unfreezes the one-to-one messaging
 * channel they share with the signed-in user. setUserBlocked first records the block through the
 * chat repository, then waits for the first ready client from the connection flow. It looks up the
 * two-member channel with findDirectChannel and applies the matching freeze change before blocking
 * or unblocking the user on the chat client. The freeze helpers wrap a partial update of the
 * channel's "frozen" field.
 */
package app.chat.sync

import co.landero.luzia.core.sharing.data.model.BlockUserRequest
import chat.state2.ReadyState
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.client.api.models.QueryChannelsRequest
import io.getstream.chat.android.client.channel.ChannelClient
import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.Filters
import javax.inject.Inject
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.firstOrNull
import app.auth.session.SessionRepository
import app.chat.client.ChatRepository
import clients.GetConnectedClientUseCase

class ChatChannelRepository @Inject constructor(
    private val userSessionManager: SessionRepository,
    private val streamRepository: ChatRepository,
    private val getConnectedClientUseCase: GetConnectedClientUseCase
) {
    suspend fun findDirectChannel(channel: ChatClient, userId: String): Channel? {
        // Reads only the first session emission; with no session or no master id the query still
        // runs, using an empty string as the current user.
        val currentUserId =
            userSessionManager.sessionFlow.firstOrNull()?.masterUserId.orEmpty()
        // Two separate "in" filters on members plus a member count of 2 match only channels
        // holding both users and nobody else, and the limit keeps just one.
        val query =
            QueryChannelsRequest(
                filter = Filters.and(
                    Filters.eq("type", "messaging"),
                    Filters.`in`(
                        "members",
                        listOf(currentUserId)
                    ),
                    Filters.`in`(
                        "members",
                        listOf(userId)
                    ),
                    Filters.eq("member_count", 2)
                ),
                offset = 0,
                limit = 1
            )
        // A failed query and an empty match both come back as null.
        return channel.queryChannels(query)
            .await()
            .getOrNull()?.firstOrNull()
    }

    /**
     * runCatching only catches thrown exceptions; an API error arrives as a failure inside the
     * inner Result.
     */
    suspend fun freezeChannel(channel: ChatClient, cid: String): Result<io.getstream.result.Result<Channel>> =
        runCatching {
            val channelClient: ChannelClient = channel.channel(cid)
            val map: Map<String, Boolean> = mapOf(Pair("frozen", true))
            channelClient.updatePartial(map)
                .await()
        }

    suspend fun unfreezeChannel(channel: ChatClient, cid: String): Result<io.getstream.result.Result<Channel>> =
        runCatching {
            val channelClient: ChannelClient = channel.channel(cid)
            val map: Map<String, Boolean> = mapOf(Pair("frozen", false))
            channelClient.updatePartial(map)
                .await()
        }

    suspend fun setUserBlocked(isBlocked: Boolean, userId: String) {
        streamRepository.setUserBlocked(BlockUserRequest(userId, isBlocked))
        // Suspends until a ReadyState appears; if the flow completes without one, client is null
        // and no channel or client block step runs.
        val connectedClient = getConnectedClientUseCase.observe()
            .filterIsInstance<ReadyState>()
            .firstOrNull()
        val client = connectedClient?.client
        client?.let { ch ->
            val channel = findDirectChannel(ch, userId) ?: return
            val cid = channel.cid
            when (isBlocked) {
                true -> {
                    // The freeze result is not inspected, so blockUser runs whatever the freeze
                    // outcome was.
                    freezeChannel(ch, cid)
                    ch.blockUser(userId).await()
                }
                false -> {
                    unfreezeChannel(ch, cid)
                    ch.unblockUser(userId).await()
                }
            }
        }
    }
}
