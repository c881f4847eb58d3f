package co.landero.luzia.core.profile.data.api.model

import rl.q_2
import rl.u_2

/**
 * Both parse and write go through the generated adapter, which treats "data" as required.
 */
@u_2(generateAdapter = true)
data class SearchUsernameResponseDto(
    @q_2(name = "data")
    val data: List<UserProfileDto>,
)
