/*
 * Moshi-parsed content metadata: a required request id and an optional maximum prompt length, null
 * when absent.
 */
package co.landero.luzia.foundation.messages.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContentMetadataDto(
    @Json(name = "requestId") val requestId: String,
    @Json(name = "maxPromptLength") val maxPromptLength: Int? = null,
)
