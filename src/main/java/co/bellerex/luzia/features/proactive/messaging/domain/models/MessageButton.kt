package co.bellerex.luzia.features.proactive.messaging.domain.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Data class representing a button of a [ProactiveMessage]
 */
@JsonClass(generateAdapter = true)
data class MessageButton(
    @Json(name = "id") val id: String,
    @Json(name = "title") val title: String,
    @Json(name = "action") val action: MessageButtonAction
)
