/*
 * Models a proactive chat message with text, media, header, content, buttons and shared messages.
 * The JSON key messages maps to sharedMessages, and masterUserId is the only property declared
 * nullable.
 */
package co.landero.luzia.core.chat.domain.models.proactive

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.chat.attachment.ComponentType

@JsonClass(generateAdapter = true)
data class ProactiveMessage(
    @Json(name = "type") val type: ComponentType,
    @Json(name = "text") val text: String,
    @Json(name = "mediaUrl") val mediaUrl: String,
    @Json(name = "header") val header: String,
    @Json(name = "content") val content: String,
    @Json(name = "buttons") val buttons: List<MessageButton>,
    @Json(name = "messages") val sharedMessages: List<SharedMessage>,
    @Json(name = "masterUserId") val masterUserId: String?,
)
