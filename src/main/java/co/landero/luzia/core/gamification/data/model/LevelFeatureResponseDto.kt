package co.landero.luzia.core.gamification.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The level-up rewards and the feature-gating answer share this envelope: a list under "data",
 * empty when the key is missing.
 */
@JsonClass(generateAdapter = true)
data class LevelFeatureResponseDto(
    @Json(name = "data") val data: List<LevelFeatureDto> = emptyList(),
)
