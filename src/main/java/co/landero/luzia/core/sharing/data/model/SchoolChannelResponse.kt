/*
 * Holds a channel's id, member count, name and optional image, read from identically named JSON
 * keys; only image may be null.
 */
package co.landero.luzia.core.sharing.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SchoolChannelResponse(
    @Json(name = "streamChannelId") val streamChannelId: String,
    @Json(name = "memberCount") val memberCount: Int,
    @Json(name = "name") val name: String,
    @Json(name = "image") val image: String?,
)
