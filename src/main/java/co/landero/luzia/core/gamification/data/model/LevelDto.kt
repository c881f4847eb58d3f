/*
 * Holds level progress as four integers, each read from the JSON key of the same name, and none of
 * them has a default.
 */
package co.landero.luzia.core.gamification.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LevelDto(
    @Json(name = "currentLevel") val currentLevel: Int,
    @Json(name = "currentPoints") val currentPoints: Int,
    @Json(name = "totalPointsForCurrentLevel") val totalPointsForCurrentLevel: Int,
    @Json(name = "totalPointsForNextLevel") val totalPointsForNextLevel :Int
)
