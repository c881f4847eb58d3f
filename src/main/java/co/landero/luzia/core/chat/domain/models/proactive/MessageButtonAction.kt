package co.landero.luzia.core.chat.domain.models.proactive

import rl.Json
import rl.JsonClass

/**
 * Either action may be absent or null; neither is required.
 */
@JsonClass(generateAdapter = true)
data class MessageButtonAction(
    @Json(name = "chat") val chat: ButtonAction?,
    @Json(name = "link") val link: ButtonAction?,
)
