/*
 * Holds one decoded batch of proactive messages: destination, message list, batch type, message id
 * and an optional group id, each under a same-named JSON key.
 */
package co.bellerex.luzia.features.proactive.messaging.domain.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import messagetypes.ProactiveMessagesType

@JsonClass(generateAdapter = true)
data class ProactiveMessages(
    @Json(name = "destination")
    val destination: String,
    @Json(name = "messages")
    val messages: List<ProactiveMessage>,
    @Json(name = "type")
    val type: ProactiveMessagesType,
    @Json(name = "groupId")
    val groupId: String?,
    @Json(name = "messageId")
    val messageId: String
)
