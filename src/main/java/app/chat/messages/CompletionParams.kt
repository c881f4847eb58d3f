/*
 * Bundles the inputs for one completion request: the user's message, prior context, chosen style
 * and personality, text and web-search flag.
 */
package app.chat.messages

import co.landero.luzia.foundation.messages.data.model.CompletionContextMessage

import app.message.MessageEntity

data class CompletionParams(
    val userMessage : MessageEntity,
    val contextMessages : List<CompletionContextMessage>,
    val responseStyleId : String?,
    val personalityId : String,
    val content : String,
    val isWebSearch : Boolean
)
