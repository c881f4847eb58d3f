/*
 * Carries one required list of strings, serialized under the JSON key iceBreakers.
 */
package co.landero.luzia.foundation.messages.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ToolDetailDto(
  @Json(name = "iceBreakers")
  val iceBreakers: List<String>
)
