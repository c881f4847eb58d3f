/*
 * Holds the school entries parsed from the "results" JSON array as SchoolDtp items.
 */
package co.landero.luzia.core.profile.data.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SchoolsResponseDto(
    @Json(name = "results") val results: List<SchoolDtp>
)
