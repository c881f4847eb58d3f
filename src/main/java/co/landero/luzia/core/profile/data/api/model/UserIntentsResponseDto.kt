package co.landero.luzia.core.profile.data.api.model

import rl.q_2
import rl.u_2

/**
 * The "data" list is required, though it may be empty.
 */
@u_2(generateAdapter = true)
data class UserIntentsResponseDto(
    @q_2(name = "data")
    val data: List<UserIntentDto>,
)
