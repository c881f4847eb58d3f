/*
 * Fetches the proactive messages waiting on the API, maps them from response models to the chat
 * domain models, and acknowledges delivered batches by message id. Any failed fetch, whatever its
 * kind, yields an empty list, so an empty result also stands for a failed call.
 */
package app.proactive

import co.bellerex.luzia.features.proactive.messaging.data.api.ProactiveMessagesApi
import co.bellerex.luzia.features.proactive.messaging.data.api.models.MessageAckRequest
import co.bellerex.luzia.features.proactive.messaging.data.api.models.MessagesResponseDto
import co.landero.luzia.core.chat.domain.models.proactive.ButtonAction
import co.landero.luzia.core.chat.domain.models.proactive.MessageButton
import co.landero.luzia.core.chat.domain.models.proactive.MessageButtonAction
import co.landero.luzia.core.chat.domain.models.proactive.ProactiveMessage
import co.landero.luzia.core.chat.domain.models.proactive.ProactiveMessages
import co.landero.luzia.core.chat.domain.models.proactive.SharedMessage
import com.slack.eithernet.ApiResult

/** The proactive messages waiting for the user on the API; delivered batches are acknowledged. */
class ProactiveMessagesRepository(private val api: ProactiveMessagesApi) {
    /** The waiting batches in the server's order; none when the call fails. */
    suspend fun getProactiveMessages(): List<ProactiveMessages> =
        when (val result = api.getProactiveMessages()) {
            is ApiResult.Success -> result.value.messages.map { it.toProactiveMessages() }
            is ApiResult.Failure -> emptyList()
        }

    /** Tells the API that the batches of [messageIds] were delivered, so they are not sent again. */
    suspend fun acknowledge(messageIds: List<String>) {
        // The ids go to the API in one request body, in the order given.
        api.acknowledge(MessageAckRequest(messageIds))
    }

    /**
     * A null text, media URL, header or content becomes an empty string, and a null button or
     * shared-message list becomes an empty list. A button's chat action keeps its target and its
     * link action keeps its url; each action is null when absent. The response's requestType
     * becomes the batch's type. Example: a message with a null text and no buttons maps to text ""
     * and an empty button list.
     */
    private fun MessagesResponseDto.toProactiveMessages() = ProactiveMessages(
        destination = destination,
        messages = messages.map { message ->
            ProactiveMessage(
                type = message.type,
                text = message.text ?: "",
                mediaUrl = message.mediaUrl ?: "",
                header = message.header ?: "",
                content = message.content ?: "",
                buttons = message.buttons.orEmpty().map { button ->
                    MessageButton(
                        button.id,
                        button.title,
                        MessageButtonAction(
                            button.action.chat?.let { ButtonAction(it.message, it.target) },
                            button.action.link?.let { ButtonAction(it.message, it.url) },
                        ),
                    )
                },
                sharedMessages = message.sharedMessages.orEmpty()
                    .map { SharedMessage(it.prompt ?: "", it.completion ?: "") },
                masterUserId = message.masterUserId,
            )
        },
        type = requestType,
        groupId = groupId,
        messageId = messageId,
        contentInjection = contentInjection,
    )
}
