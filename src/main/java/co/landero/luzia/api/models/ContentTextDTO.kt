/*
 * Wraps one required text string, read from the JSON content key.
 */
package co.landero.luzia.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContentTextDTO(
    @Json(name = "content")
    val content: String
)
