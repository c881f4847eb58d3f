/*
 * Holds a target master user ID and blocked flag, sent as targetMasterUserId and blocked.
 */
package co.landero.luzia.core.sharing.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BlockUserRequest(
    @Json(name = "targetMasterUserId") val masterUserId: String,
    @Json(name = "blocked") val isBlocked: Boolean
)
