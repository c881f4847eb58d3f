package co.landero.luzia.core.sharing.data.model

import json.Json
import json.JsonClass

/**
 * dm marks the channel as a direct message; both keys are required.
 */
@JsonClass(generateAdapter = true)
data class CreateChannelRequest(
    @Json(name = "masterUserIds") val masterUserIds: List<String>,
    @Json(name = "dm") val isDm: Boolean
)
