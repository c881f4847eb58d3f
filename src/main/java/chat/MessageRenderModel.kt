/*
 * Private pairing of a chat message with its MessageViewActions.
 */
package chat

import chat.message.ChatModel
import chat.message.MessageViewActions

private data class MessageRenderModel(
    val message: ChatModel,
    val actions: MessageViewActions,
)
