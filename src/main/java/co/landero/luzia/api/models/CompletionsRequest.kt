package co.landero.luzia.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Execute an AI completion request with message history
 * @param content The new message content to send to the AI
 * @param personalityId The ID of the personality to use for completion
 */


@JsonClass(generateAdapter = true)
data class CompletionsRequest (

    /* The new message content to send to the AI */
    @Json(name = "content")
    val content: kotlin.String,

    /* The ID of the personality to use for completion */
    @Json(name = "personalityId")
    val personalityId: kotlin.String,
    @Json(name = "context")
    val messages: kotlin.collections.List<MessageList>
) {

    /**
     * prompt may be null, but completion must always be present.
     */
    @JsonClass(generateAdapter = true)
    data class MessageList (
        @field:Json(name = "prompt")
        val prompt: kotlin.String?,
        @field:Json(name = "completion")
        val completion: kotlin.String
    )

}
