/*
 * Button action with optional chat and link parts; JSON may give either, both or neither.
 */
package co.bellerex.luzia.features.proactive.messaging.data.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MessageButtonActionDto(
  @Json(name = "chat") val chat: ButtonActionChatDto?,
  @Json(name = "link") val link: ButtonActionLinkDto?,
)
