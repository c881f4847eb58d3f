/*
 * Sets a channel's image through a partial update, using the first ready client from the
 * provider's client use case, and ignores the update's outcome.
 */
package app.chat.sync

import clients.GetConnectedClientUseCase
import usecase.ConfigProvider
import io.getstream.result.Result
import chat.state2.ReadyState
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.firstOrNull

class ChannelImageUpdateAction(
    private val client: ConfigProvider,
    private val imageUrl: String,
    private val channelId: String
) {
    suspend operator fun invoke() {
        // If the flow completes without a ReadyState, firstOrNull gives null and the action
        // returns before any request.
        val connectedClient = (client.clientUseCase as GetConnectedClientUseCase).observe()
            .filterIsInstance<ReadyState>()
            .firstOrNull() ?: return
        val extraData = mapOf("image" to imageUrl)

        // The one-argument channel() takes a cid, so channelId must have the "type:id" form, such
        // as "messaging:abc".
        when (connectedClient.client.channel(channelId).updatePartial(set = extraData).await()) {
            is Result.Success -> {}
            is Result.Failure -> {}
        }
    }
}
