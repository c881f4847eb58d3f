/*
 * Holds the master user IDs sent under the JSON field masterUserIds.
 */
package co.landero.luzia.core.sharing.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddMembersRequest(
    @Json(name = "masterUserIds") val masterUserIds: List<String>
)
