package co.landero.luzia.features.personality.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Top-level response shape whose "data" key holds a list of PersonalityDTO; Moshi generates its
 * adapter.
 */
@JsonClass(generateAdapter = true)
data class PersonalitiesDTO(
    @Json(name = "data")
    val data: List<PersonalityDTO>,
)
