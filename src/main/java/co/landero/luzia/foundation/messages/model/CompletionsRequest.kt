/*
 * Request body with message content, a personality id and earlier context messages, sent under the
 * JSON key context.
 */
package co.landero.luzia.foundation.messages.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CompletionsRequest(
    @Json(name = "content") val content: String,
    @Json(name = "personalityId") val personalityId: String,
    @Json(name = "context") val messages: List<CompletionContextMessage>

)
