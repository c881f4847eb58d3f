/*
 * Describes a report on a target message and user, with an optional group ID and a flagged value.
 */
package co.landero.luzia.core.sharing.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * flagged is true unless the caller passes false, and cid may be null.
 */
@JsonClass(generateAdapter = true)
data class ReportMessageRequest(
    @Json(name = "targetMessageId") val messageId: String,
    @Json(name = "targetMasterUserId") val masterUserId: String,
    @Json(name = "targetGroupId") val cid: String?,
    @Json(name = "flagged") val flagged: Boolean = true,
)
