package co.landero.luzia.core.dorrerel.data.models

import rl.q_2
import rl.u_2

/**
 * Rewards defaults to null, so both a missing key and an explicit null give a null list.
 */
@u_2(generateAdapter = true)
data class UserRewardsDTO(
    @q_2(name = "rewards")
    val rewards: List<RewardsDTO>? = null,
)
