package co.landero.luzia.foundation.messages.data.model

import json.Json
import json.JsonClass

/**
 * iceBreakers is required, but an empty list is accepted.
 */
@JsonClass(generateAdapter = true)
data class ToolDetailDto(
    @param:Json(name = "iceBreakers") val iceBreakers: List<String>
)
