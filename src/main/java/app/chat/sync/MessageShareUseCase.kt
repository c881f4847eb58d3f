/*
 * Sends a shared text to picked recipients over the chat client and reports how each send went.
 * shareMessageToUsers waits for a ready client, sends to every given channel id, then for each
 * user id creates a direct channel through the repository and sends there. Every outcome is an
 * AvatarResult whose Success carries the channel id used, and these are tallied into a
 * SendMessageResult. invoke separately turns a picked row into the id of the channel to open.
 */
package app.chat.sync

import kotlin.Unit
import chat.state2.ReadyState
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.models.Message
import io.getstream.result.Result
import javax.inject.Inject
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import tracking.logError
import model.SendMessageErrorType
import app.solvilia.ChatChannel
import app.solvilia.Mate
import app.solvilia.SendMessageResult
import network.errors.Success
import network.errors.AvatarResult
import network.errors.Failure
import results.asFailure
import results.mapError
import app.chat.client.ChatRepository
import app.util.ContextHelper
import analytics.AnalyticsRouter
import clients.GetConnectedClientUseCase

class MessageShareUseCase @Inject constructor(
    private val textProvider: ContextHelper,
    private val streamRepository: ChatRepository,
    private val getConnectedClientUseCase: GetConnectedClientUseCase,
    private val analytics: AnalyticsRouter
) {

    /**
     * The chat to open for a picked row: a group chat's own id, or the direct chat with a mate,
     * made on the way.
     */
    suspend operator fun invoke(channel: ChatChannel): AvatarResult =
        if (channel is Mate) streamRepository.createChannel(true, listOf(channel.id))
        else Success(channel.id)

    suspend fun shareMessage(
        channel: ChatClient,
        userId: String,
        users: List<String>
    ): AvatarResult {
        // A channel-creation Failure is logged and returned with its error replaced by
        // SendMessageFailed; a Success value is taken to be the new channel id.
        val channelId =
            when (val channelResponse = streamRepository.createChannel(
                true,
                listOf(userId)
            )) {
                is Failure -> {
                    val exception = channelResponse.throwable
                    analytics.logError("Channel for getstream failed $exception")
                    return channelResponse.mapError { SendMessageErrorType.SendMessageFailed }
                }

                is Success -> channelResponse.value as String
            }
        // The created channel's id is then used as the id of a "messaging" channel in sendMessage.
        return sendMessage(channel, channelId, users)
    }

    suspend fun shareMessageToUsers(
        userIds: List<String>,
        cids: List<String>,
        users: List<String>
    ): SendMessageResult {
        // first() suspends until a ready client appears and throws if the flow completes without
        // one.
        val connectedClient = getConnectedClientUseCase.observe()
            .filterIsInstance<ReadyState>()
            .first()
        val client: ChatClient = connectedClient.client
        // Existing channels are sent to before new direct channels are created, one recipient at a
        // time.
        val cidsResult = cids.map { cid -> sendMessage(client, cid, users) }
        val usersResult = userIds.map { id -> shareMessage(client, id, users) }
        val allResults: List<AvatarResult> = cidsResult + usersResult
        // Here Success is the success case; it carries the channel id that was shared to.
        val filterSuccess = allResults.filterIsInstance<Success>()
        // A channel to open is only known when exactly one share succeeded
        val navigateChannel =
            when (filterSuccess.size) {
                // With three recipients and one success the share opens that channel; with two
                // successes or none, channelToNavigate is null.
                1 -> filterSuccess.first().value
                else -> null
            }
        // failureReasons casts each failure error to SendMessageErrorType, which both failure
        // paths in this class supply.
        return SendMessageResult(
            totalRecipients = allResults.size,
            successful = allResults.count { it is Success },
            failed = allResults.count { it is Failure },
            channelToNavigate = navigateChannel as String?,
            failureReasons = ArrayList(allResults.filterIsInstance<Failure>().map { (it.error as SendMessageErrorType).name })
        )
    }

    suspend fun sendMessage(
        channel: ChatClient,
        cid: String,
        userId: List<String>
    ): AvatarResult {
        val channelClient = channel.channel("messaging", cid)
        // One failed message clears the flag, but the loop keeps sending the remaining items.
        var success = true
        userId.forEach { user ->
            val textMessage = Message(
                // string resource placed above each shared item
                text = textProvider.getFormattedString(
                    2132017631,
                ) + "\n\n$user"
            )
            channelClient.sendMessage(textMessage, false)
                .await()
                .run {
                    when (this) {
                        is Result.Failure -> {
                            analytics.logError("Sending getstream message failed $value")
                            success = false
                        }

                        is Result.Success -> Unit
                    }
                }
        }
        // Sending three items where only the second fails still gives a Failure; an empty list
        // sends nothing and returns Success(cid).
        return if (success) Success(cid)
        else SendMessageErrorType.SendMessageFailed.asFailure()
    }
}
