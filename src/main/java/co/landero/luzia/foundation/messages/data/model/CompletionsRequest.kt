/*
 * Moshi-generated JSON body for a completions request, carrying the prompt, earlier messages under
 * the key "context", and optional personality, style and attachment ids plus a web-search flag
 * sent as a string.
 */
package co.landero.luzia.foundation.messages.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CompletionsRequest(
    @Json(name = "content") val content: String,
    @Json(name = "personalityId") val personalityId: String? = null,
    @Json(name = "context") val messages: List<CompletionContextMessage>,
    @Json(name = "responseStyleId") val responseStyleId: String? = null,
    @Json(name = "attachmentId") val attachmentId: String? = null,
    @Json(name = "isWebSearch") val isWebSearch: String = "false",
)
