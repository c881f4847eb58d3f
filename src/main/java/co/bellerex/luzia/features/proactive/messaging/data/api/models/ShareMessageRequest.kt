/*
 * Request body that pairs a list of master user ids with the prompt and completion messages being
 * shared.
 */
package co.bellerex.luzia.features.proactive.messaging.data.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShareMessageRequest(
    @Json(name = "masterUserIds") val masterUserIds: List<String>,
    @Json(name = "messages") val messages: List<SharedMessageRequest>
)
