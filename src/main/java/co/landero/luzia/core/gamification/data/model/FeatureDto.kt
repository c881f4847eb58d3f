/*
 * Pairs a feature name with an integer limit, defaulting to empty and zero.
 */
package co.landero.luzia.core.gamification.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeatureDto(
    @Json(name = "feature")
    val feature: String = "",
    @Json(name = "limit")
    val limit: Int = 0,
)
