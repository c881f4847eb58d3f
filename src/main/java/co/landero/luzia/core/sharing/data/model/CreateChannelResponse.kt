/*
 * Holds one required string, the JSON field streamChannelId, of a channel-creation response.
 */
package co.landero.luzia.core.sharing.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateChannelResponse(
    @Json(name = "streamChannelId") val streamChannelId: String
)
