package co.landero.luzia.core.dorrerel.data.models

import rl.q_2
import rl.u_2

/**
 * Points and streak are required; rewards is optional and defaults to null.
 */
@u_2(generateAdapter = true)
data class UserScoreDTO(
    @q_2(name = "points")
    val points: Int,
    @q_2(name = "streak")
    val streak: Int,
    @q_2(name = "rewards")
    val rewards: List<RewardsDTO>? = null,
)
