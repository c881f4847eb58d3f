/*
 * Holds the list of personalities carried under a JSON "data" key.
 */
package co.landero.luzia.features.personality.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PersonalitiesDTO(
    @Json(name = "data")
    val data: List<PersonalityDTO>
)
