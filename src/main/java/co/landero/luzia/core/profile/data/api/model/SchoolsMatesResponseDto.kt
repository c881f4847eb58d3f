/*
 * Wraps the list of school mate entries held under the "school" JSON key.
 */
package co.landero.luzia.core.profile.data.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SchoolsMatesResponseDto(
    @Json(name = "school") val school: List<SchoolMateDto>
)
