package co.landero.luzia.core.sharing.data.model

import moshi.Json
import moshi.JsonClass

/**
 * Both lists are required, but an empty list is accepted.
 */
@JsonClass(generateAdapter = true)
data class ShareMessageRequest(
    @Json(name = "masterUserIds") val masterUserIds: List<String>,
    @Json(name = "messages") val messages: List<SharedMessageItemRequest>
)
