/*
 * Pairs two required strings, exposed as userMessage and aiResponse but stored under the JSON keys
 * "prompt" and "completion".
 */
package co.landero.luzia.core.chat.domain.models.proactive

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SharedMessage(
    @Json(name = "prompt")
    val userMessage: String,
    @Json(name = "completion")
    val aiResponse: String,
)
