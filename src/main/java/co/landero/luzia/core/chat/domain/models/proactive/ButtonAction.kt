/*
 * Holds the two strings of a button action, read from the JSON keys message and content.
 */
package co.landero.luzia.core.chat.domain.models.proactive

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ButtonAction(
    @Json(name = "message") val message: String,
    @Json(name = "content") val content: String,
)
