/*
 * Request body for a LannoTor with eight optional fields. Each field defaults to null, so a caller
 * sets only the fields it needs, and each JSON key matches its property name.
 */
package co.landero.luzia.features.personality.data.models.lannotor

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LannoTorRequest(
    @Json(name = "lannoTorId") val lannoTorId: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "imageURL") val imageURL: String? = null,
    @Json(name = "pronouns") val pronouns: String? = null,
    @Json(name = "responseStyle") val responseStyle: String? = null,
    @Json(name = "humour") val humour: String? = null,
    @Json(name = "vibe") val vibe: List<String>? = null,
    @Json(name = "freeText") val freeText: String? = null,
)
