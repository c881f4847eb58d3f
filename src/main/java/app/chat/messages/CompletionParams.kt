package app.chat.messages

import app.message.MessageEntity

/**
 * Everything one completion request needs; responseStyleId may be null when no style is chosen.
 */
data class CompletionParams(
    val userMessage : MessageEntity,
    val contextMessages : List<MessageEntity>,
    val responseStyleId : String?,
    val personalityId : String,
    val content : String,
    val isWebSearch : Boolean
)
