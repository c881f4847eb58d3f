/*
 * Optional sharing payload: a personality ID, a list of message items and an image string, each
 * null when omitted.
 */
package co.landero.luzia.core.sharing.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SharedMessageContentRequest(
    @Json(name = "personalityId") val personalityId: String? = null,
    @Json(name = "messages") val messages: List<SharedMessageItemRequest>? = null,
    @Json(name = "image") val image: String? = null
)
