/*
 * Wraps a list of message ID strings, stored as messages but named "messageIds" in JSON.
 */
package co.bellerex.luzia.features.proactive.messaging.data.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MessageAckRequest(
    @Json(name = "messageIds") val messages: List<String>
)
