/*
 * Lists the master user IDs for a new channel plus the isDm flag, sent as JSON dm.
 */
package co.landero.luzia.core.sharing.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateChannelRequest(
    @Json(name = "masterUserIds") val masterUserIds: List<String>,
    @Json(name = "dm") val isDm: Boolean
)
