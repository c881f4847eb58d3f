/*
 * Holds the iceBreakers string list; the JSON key is required and has no default.
 */
package co.landero.luzia.foundation.messages.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ToolDetailDto(
    @param:Json(name = "iceBreakers") val iceBreakers: List<String>
)
