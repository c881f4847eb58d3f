/*
 * Carries a list of ProactiveMessage items with a destination, a source type and identifiers; each
 * property name equals its JSON key, and only groupId and contentInjection may be null.
 */
package co.landero.luzia.core.chat.domain.models.proactive

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.chat.attachment.SourceType

@JsonClass(generateAdapter = true)
data class ProactiveMessages(
    @Json(name = "destination")
    val destination: String,
    @Json(name = "messages")
    val messages: List<ProactiveMessage>,
    @Json(name = "type")
    val type: SourceType,
    @Json(name = "groupId")
    val groupId: String?,
    @Json(name = "messageId")
    val messageId: String,
    @Json(name = "contentInjection")
    val contentInjection: String?,
)
