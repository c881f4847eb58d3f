package co.bellerex.luzia.features.proactive.messaging.data.api.models

import rl.Json
import rl.JsonClass

/**
 * Both fields are required and non-null, so a payload missing either fails to parse.
 */
@JsonClass(generateAdapter = true)
data class ButtonActionChatDto(
    @Json(name = "message") val message: String,
    @Json(name = "target") val target: String
)
