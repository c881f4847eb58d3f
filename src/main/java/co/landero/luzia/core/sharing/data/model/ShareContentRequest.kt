package co.landero.luzia.core.sharing.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import message.MessageType

/**
 * A missing messageType decodes to UNKNOWN, while content has no default and must be present.
 */
@JsonClass(generateAdapter = true)
data class ShareContentRequest(
    @param:Json(name = "messageType") val type: MessageType = MessageType.UNKNOWN,
    @param:Json(name = "content") val content: SharedMessageContentRequest,
)
