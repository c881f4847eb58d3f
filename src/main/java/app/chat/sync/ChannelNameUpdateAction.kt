/*
 * Sets a channel's name through a partial update, using the first ready client from the holder's
 * client use case, and discards the result.
 */
package app.chat.sync

import clients.GetConnectedClientUseCase
import chat.state2.ReadyState
import usecases.ChangeGroupNameUseCase as ChatClientHolder
import io.getstream.result.Result
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.firstOrNull

class ChannelNameUpdateAction(
    private val client: ChatClientHolder,
    private val name: String,
    private val channelId: String
) {
    suspend operator fun invoke() {
        // If no ReadyState is emitted before the flow completes, the action returns without
        // sending a request.
        val connectedClient = (client.clientUseCase as GetConnectedClientUseCase).observe()
            .filterIsInstance<ReadyState>()
            .firstOrNull() ?: return
        val extraData = mapOf("name" to name)

        // channel() is given a single argument, which it reads as a cid, so channelId must look
        // like "messaging:abc".
        when (connectedClient.client.channel(channelId).updatePartial(set = extraData).await()) {
            is Result.Failure -> {}
            is Result.Success -> {}
        }
    }
}
