/*
 * Holds one message component from the API: a component type that falls back to
 * ComponentType.UNKNOWN when the key is absent, plus optional text, media, header and content
 * strings, buttons, shared messages and a master user id.
 */
package co.bellerex.luzia.features.proactive.messaging.data.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.chat.attachment.ComponentType

@JsonClass(generateAdapter = true)
data class MessageDto(
    @param:Json(name = "type") val type: ComponentType = ComponentType.UNKNOWN,
    @param:Json(name = "text") val text: String?,
    @param:Json(name = "mediaURL") val mediaUrl: String?,
    @param:Json(name = "header") val header: String?,
    @param:Json(name = "content") val content: String?,
    @param:Json(name = "buttons") val buttons: List<MessageButtonDto>?,
    @param:Json(name = "messages") val sharedMessages: List<SharedMessageDto>?,
    @param:Json(name = "masterUserId") val masterUserId: String?,
)
