package co.bellerex.luzia.features.proactive.messaging.data.api.models

import json.Json
import json.JsonClass

/**
 * An absent or null messages key fails parsing, as the list has no default.
 */
@JsonClass(generateAdapter = true)
data class ProactiveMessagesResponseDto(
    @param:Json(name = "messages") val messages: List<MessagesResponseDto>,
)
