/*
 * Holds a link button action as a message and a url, both required strings.
 */
package co.bellerex.luzia.features.proactive.messaging.data.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ButtonActionLinkDto(
    @Json(name = "message") val message: String,
    @Json(name = "url") val url: String
)
