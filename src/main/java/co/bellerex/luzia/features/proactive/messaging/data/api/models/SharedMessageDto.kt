package co.bellerex.luzia.features.proactive.messaging.data.api.models

import json.Json
import json.JsonClass

/**
 * Both fields may be null or absent in the JSON. Neither is required when parsing.
 */
@JsonClass(generateAdapter = true)
data class SharedMessageDto(
    @Json(name = "prompt") val prompt: String?,
    @Json(name = "completion") val completion: String?
)
