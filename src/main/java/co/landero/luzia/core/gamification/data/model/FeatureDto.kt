package co.landero.luzia.core.gamification.data.model

import json.Json
import json.JsonClass

/**
 * Every field has a default, so an object lacking either key still deserialises.
 */
@JsonClass(generateAdapter = true)
data class FeatureDto(
    @Json(name = "feature")
    val feature: String = "",
    @Json(name = "limit")
    val limit: Int = 0,
)
