/*
 * Holds a master user id, an optional group id and a flag, serialized under targetMasterUserId,
 * targetGroupId and flagged; flagged defaults to true.
 */
package co.landero.luzia.core.sharing.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReportUserRequest(
    @param:Json(name = "targetMasterUserId")
    val masterUserId: String,
    @param:Json(name = "targetGroupId")
    val cid: String?,
    @param:Json(name = "flagged")
    val flagged: Boolean = true,
)
