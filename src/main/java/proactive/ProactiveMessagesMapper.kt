/*
 * Acts as a one-argument function whose behavior is fixed by kind at construction. Kind 0 treats
 * the argument as a NetworkError and returns a failed Results holding parent's mapping of it. Any
 * other kind treats the argument as a ProactiveMessagesResponseDto and converts it into a list of
 * domain ProactiveMessages. The conversion copies structure one to one, and missing optional
 * strings and lists become empty ones.
 */
package proactive

import co.landero.luzia.core.chat.domain.models.proactive.ButtonAction
import co.landero.luzia.core.chat.domain.models.proactive.MessageButton
import co.landero.luzia.core.chat.domain.models.proactive.MessageButtonAction
import co.landero.luzia.core.chat.domain.models.proactive.ProactiveMessage
import co.landero.luzia.core.chat.domain.models.proactive.ProactiveMessages
import co.landero.luzia.core.chat.domain.models.proactive.SharedMessage
import co.bellerex.luzia.features.proactive.messaging.data.api.models.ProactiveMessagesResponseDto
import network.NetworkError
import result.Results
import app.work.model.AppSettingsHolder

/**
 * kind selects the branch of invoke for the mapper's whole life, and parent is only consulted on
 * the error branch.
 */
class ProactiveMessagesMapper(
    private val parent: AppSettingsHolder,
    private val kind: Int,
) : (Any) -> Any? {

    override fun invoke(p1: Any): Any? {
        // Only 0 is special: kinds 1, 2 or -1 all take the response branch.
        when (kind) {
            0 -> {
                // The casts do not check the argument against kind, so passing a response to a
                // kind-0 mapper, or an error to any other kind, throws ClassCastException.
                val error = p1 as NetworkError
                return Results.failure(parent.mapError(error))
            }

            else -> {
                val response = p1 as ProactiveMessagesResponseDto
                return toProactiveMessages(response)
            }
        }
    }

    /**
     * Each DTO group becomes one ProactiveMessages, with destination, request type, device id,
     * request id and content injection copied as they are. In each message, a null title, text,
     * image, request status or master user id becomes "". Null button or shared-message lists
     * become empty lists.
     */
    fun toProactiveMessages(response: ProactiveMessagesResponseDto): List<ProactiveMessages> {
        // The order of groups, messages and buttons follows the response. A button's chat and link
        // actions stay null when absent, so a button may carry neither. A shared message's prompt
        // and response default to "".
        return response.messages.map { messagesDto ->
            ProactiveMessages(
                destination = messagesDto.destination,
                messages = messagesDto.messages.map { proactiveMessageDto ->
                    ProactiveMessage(
                        type = proactiveMessageDto.type,
                        title = proactiveMessageDto.title ?: "",
                        text = proactiveMessageDto.text ?: "",
                        image = proactiveMessageDto.image ?: "",
                        requestStatus = proactiveMessageDto.requestStatus ?: "",
                        buttons = proactiveMessageDto.buttons?.map { buttonDto ->
                            MessageButton(
                                id = buttonDto.id,
                                text = buttonDto.text,
                                action = MessageButtonAction(
                                    chat = buttonDto.action.chat?.let { action ->
                                        ButtonAction(
                                            message = action.message,
                                            imagePrompt = action.imagePrompt
                                        )
                                    },
                                    link = buttonDto.action.link?.let { action ->
                                        ButtonAction(
                                            message = action.message,
                                            imagePrompt = action.imagePrompt
                                        )
                                    }
                                )
                            )
                        } ?: emptyList(),
                        sharedMessages = proactiveMessageDto.sharedMessages?.map { sharedMessageDto ->
                            SharedMessage(
                                prompt = sharedMessageDto.prompt ?: "",
                                response = sharedMessageDto.response ?: ""
                            )
                        } ?: emptyList(),
                        masterUserId = proactiveMessageDto.masterUserId ?: ""
                    )
                },
                requestType = messagesDto.requestType,
                deviceId = messagesDto.deviceId,
                requestId = messagesDto.requestId,
                contentInjection = messagesDto.contentInjection
            )
        }
    }
}
