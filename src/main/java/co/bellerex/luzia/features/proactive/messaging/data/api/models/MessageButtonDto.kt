/*
 * Button with a required id, title and action; the id is read from the JSON key "buttonId".
 */
package co.bellerex.luzia.features.proactive.messaging.data.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MessageButtonDto(
  @Json(name = "buttonId") val id: String,
  @Json(name = "title") val title: String,
  @Json(name = "action") val action: MessageButtonActionDto,
)
