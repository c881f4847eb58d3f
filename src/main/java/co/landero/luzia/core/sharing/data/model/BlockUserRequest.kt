package co.landero.luzia.core.sharing.data.model

import json.Json
import json.JsonClass

/**
 * The Kotlin names differ from the wire keys targetMasterUserId and blocked.
 */
@JsonClass(generateAdapter = true)
data class BlockUserRequest(
    @Json(name = "targetMasterUserId") val masterUserId: String,
    @Json(name = "blocked") val isBlocked: Boolean
)
