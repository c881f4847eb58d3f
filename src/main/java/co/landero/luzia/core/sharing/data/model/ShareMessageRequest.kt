/*
 * Pairs a list of master user ID strings with a list of message items; neither property has a
 * default.
 */
package co.landero.luzia.core.sharing.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShareMessageRequest(
    @Json(name = "masterUserIds") val masterUserIds: List<String>,
    @Json(name = "messages") val messages: List<SharedMessageItemRequest>
)
