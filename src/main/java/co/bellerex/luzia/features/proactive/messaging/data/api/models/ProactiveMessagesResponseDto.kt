/*
 * Wraps the list of MessagesResponseDto entries carried under the "messages" key.
 */
package co.bellerex.luzia.features.proactive.messaging.data.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProactiveMessagesResponseDto(
    @param:Json(name = "messages") val messages: List<MessagesResponseDto>,
)
