package co.landero.luzia.core.gamification.data.model

import rl.q_2
import rl.u_2

/**
 * Every field has no default, so the adapter rejects JSON that lacks any of the four keys.
 */
@u_2(generateAdapter = true)
data class LevelDto(
    @q_2(name = "currentLevel") val currentLevel: Int,
    @q_2(name = "currentPoints") val currentPoints: Int,
    @q_2(name = "totalPointsForCurrentLevel") val totalPointsForCurrentLevel: Int,
    @q_2(name = "totalPointsForNextLevel") val totalPointsForNextLevel :Int
)
