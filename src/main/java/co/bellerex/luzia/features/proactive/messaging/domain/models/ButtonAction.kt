/*
 * Target of a button: a required message string and a required content string.
 */
package co.bellerex.luzia.features.proactive.messaging.domain.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ButtonAction(
    @Json(name = "message") val message: String,
    @Json(name = "content") val content: String
)
