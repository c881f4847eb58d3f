package co.landero.luzia.core.gamification.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The user's score as the server reports it: the level block and the current streak of days.
 * A missing streak reads as 0; a missing level block is rejected by the adapter.
 */
@JsonClass(generateAdapter = true)
data class UserScoreDto(
    @Json(name = "level") val level: LevelDto,
    @Json(name = "streak") val streak: Int = 0,
)
