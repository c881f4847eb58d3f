/*
 * Groups two optional ButtonAction targets under the JSON keys chat and link; either may be null.
 */
package co.landero.luzia.core.chat.domain.models.proactive

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MessageButtonAction(
    @Json(name = "chat") val chat: ButtonAction?,
    @Json(name = "link") val link: ButtonAction?,
)
