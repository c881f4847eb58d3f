/*
 * Holds one school entry from JSON: id, highlighted, address and city, all required non-null
 * strings.
 */
package co.landero.luzia.core.profile.data.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SchoolDtp(
    @Json(name = "id") val id: String,
    @Json(name = "highlighted") val highlighted: String,
    @Json(name = "address") val address: String,
    @Json(name = "city") val city: String
)
