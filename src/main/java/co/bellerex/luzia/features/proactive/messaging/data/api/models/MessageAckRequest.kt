package co.bellerex.luzia.features.proactive.messaging.data.api.models

import rl.Json
import rl.JsonClass

/**
 * The Kotlin name messages is sent on the wire as messageIds.
 */
@JsonClass(generateAdapter = true)
data class MessageAckRequest(
    @Json(name = "messageIds") val messages: List<String>
)
