/*
 * Creates a chat channel through the repository, then optionally names it and shares a message to
 * recipients, and returns the channel's cid wrapped in AvatarSuccess. createChannel first waits
 * for a ReadyState client and then calls the repository; an AvatarError from the repository is
 * logged and returned as is, which ends the flow early. updateChannelData runs a partial update of
 * name and image on the "messaging" channel and logs any failure through analytics.
 */
package app.chat.sync

import analytics.AnalyticsRouter
import app.chat.client.ChatRepository
import clients.GetConnectedClientUseCase
import chat.state2.ReadyState
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import network.errors.Failure as AvatarError
import network.errors.AvatarResult
import network.errors.Success as AvatarSuccess
import io.getstream.chat.android.client.ChatClient
import io.getstream.result.Result
import tracking.logError

class ChannelManager(
    private val streamRepository: ChatRepository,
    private val getConnectedClientUseCase: GetConnectedClientUseCase,
    private val analytics: AnalyticsRouter,
    private val sendMessageUseCase: MessageShareUseCase
) {

    suspend fun createChannel(
        name: String,
        recipientIds: List<String>,
        imageUrl: String?,
        memberIds: List<String>
    ): AvatarResult {
        // Unlike firstOrNull in the action classes, first() suspends until a ReadyState arrives
        // and throws NoSuchElementException if the flow ends without one.
        val client = getConnectedClientUseCase
            .observe()
            .filterIsInstance<ReadyState>()
            .first()
            .client
        val streamChannelResult = streamRepository.createChannel(false, memberIds)
        if (streamChannelResult is AvatarError) {
            analytics.logError("Creating channel failed ${streamChannelResult.throwable}")
            return streamChannelResult
        }

        // Only a non-empty name triggers the update, so an image passed with an empty name is
        // never applied.
        if (name.isNotEmpty()) {
            streamChannelResult as AvatarSuccess
            updateChannelData(client, name, imageUrl, streamChannelResult.value as String)
        }

        if (recipientIds.isNotEmpty()) {
            sendMessageUseCase.shareMessageToUsers(
                emptyList(),
                listOf(
                    (streamChannelResult as AvatarSuccess).value as String
                ),
                recipientIds
            )
        }

        // The cid is built locally from the type and the repository's id, so an id of "abc" gives
        // "messaging:abc".
        return AvatarSuccess(client.channel("messaging", (streamChannelResult as AvatarSuccess).value as String).cid)
    }

    suspend fun updateChannelData(
        client: ChatClient,
        name: String,
        image: String?,
        channelId: String
    ) {
        // A null image is sent as an empty string, so the image field is overwritten rather than
        // left as it was.
        val extraData = mapOf("name" to name, "image" to (image ?: ""))
        val channelClient = client.channel("messaging", channelId)
        when (val result = channelClient.updatePartial(set = extraData).await()) {
            is Result.Failure -> {
                analytics.logError("Failure updating get stream channel: $result")
            }

            is Result.Success -> { }
        }
    }
}
