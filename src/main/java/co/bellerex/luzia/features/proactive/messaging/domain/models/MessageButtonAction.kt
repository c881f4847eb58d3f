package co.bellerex.luzia.features.proactive.messaging.domain.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Data class representing a [MessageButton]'s functionality
 */
@JsonClass(generateAdapter = true)
data class MessageButtonAction(
    @Json(name = "chat") val chat: ButtonAction?,
    @Json(name = "link") val link: ButtonAction?
)
