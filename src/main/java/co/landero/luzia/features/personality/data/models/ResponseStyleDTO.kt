/*
 * Holds one response style option; the JSON key responseStyleId maps to id, and each property has
 * a default value for keys absent from the JSON.
 */
package co.landero.luzia.features.personality.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResponseStyleDTO(
    @Json(name = "responseStyleId") val id: String = "",
    @Json(name = "title") val title: String = "",
    @Json(name = "description") val description: String = "",
    @Json(name = "default") val default: Boolean = false
) {
}
