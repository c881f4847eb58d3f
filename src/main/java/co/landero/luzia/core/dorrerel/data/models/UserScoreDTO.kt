/*
 * Holds a user's points and streak, both required, plus an optional rewards list defaulting to
 * null.
 */
package co.landero.luzia.core.dorrerel.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserScoreDTO(
    @Json(name = "points")
    val points: Int,
    @Json(name = "streak")
    val streak: Int,
    @Json(name = "rewards")
    val rewards: List<RewardsDTO>? = null,
)
