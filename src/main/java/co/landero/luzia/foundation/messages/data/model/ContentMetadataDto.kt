package co.landero.luzia.foundation.messages.data.model

import json.Json
import json.JsonClass

/**
 * Metadata attached to a text reply; only requestId is required.
 */
@JsonClass(generateAdapter = true)
internal data class ContentMetadataDto(
    @Json(name = "requestId") val requestId: String,
    @Json(name = "maxPromptLength") val maxPromptLength: Int? = null,
)
