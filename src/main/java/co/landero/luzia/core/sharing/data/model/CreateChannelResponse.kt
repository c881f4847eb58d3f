package co.landero.luzia.core.sharing.data.model

import json.Json
import json.JsonClass

/**
 * Response body carrying streamChannelId, which must be present and non-null.
 */
@JsonClass(generateAdapter = true)
data class CreateChannelResponse(
    @Json(name = "streamChannelId") val streamChannelId: String
)
