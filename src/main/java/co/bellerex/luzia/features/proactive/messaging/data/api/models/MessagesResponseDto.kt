/*
 * Describes one response entry: a destination, its list of MessageDto sent under "content", a
 * message id, an optional content injection, and a request type and group id that default when
 * absent.
 */
package co.bellerex.luzia.features.proactive.messaging.data.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.chat.attachment.SourceType

@JsonClass(generateAdapter = true)
data class MessagesResponseDto(
    @param:Json(name = "destination") val destination: String,
    @param:Json(name = "content") val messages: List<MessageDto>,
    @param:Json(name = "requestType") val requestType: SourceType = SourceType.UNKNOWN,
    @param:Json(name = "groupId") val groupId: String? = null,
    @param:Json(name = "messageId") val messageId: String,
    @param:Json(name = "contentInjection") val contentInjection: String?,
)
