/*
 * Pairs shared message content with its message type, which defaults to MessageType.UNKNOWN when
 * no type is passed.
 */
package co.landero.luzia.core.sharing.data.model

import json.Json
import json.JsonClass
import message.MessageType

@JsonClass(generateAdapter = true)
internal data class ShareContentRequest(
    @param:Json(name = "messageType") val type: MessageType = MessageType.UNKNOWN,
    @param:Json(name = "content") val content: SharedMessageContentRequest,
)
