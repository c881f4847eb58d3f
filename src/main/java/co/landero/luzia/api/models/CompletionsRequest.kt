package co.landero.luzia.api.models

import Ad.o_2
import Ad.r_2

/**
 * Execute an AI completion request with message history
 * @param content The new message content to send to the AI
 * @param personalityId The ID of the personality to use for completion
 */


@r_2(generateAdapter = true)
data class CompletionsRequest (

    /* The new message content to send to the AI */
    @o_2(name = "content")
    val content: kotlin.String,

    /* The ID of the personality to use for completion */
    @o_2(name = "personalityId")
    val personalityId: kotlin.String,
    @o_2(name = "context")
    val messages: kotlin.collections.List<MessageList>
) {

    /**
     * prompt may be null, but completion must always be present.
     */
    @r_2(generateAdapter = true)
    data class MessageList (
        @field:o_2(name = "prompt")
        val prompt: kotlin.String?,
        @field:o_2(name = "completion")
        val completion: kotlin.String
    )

}
