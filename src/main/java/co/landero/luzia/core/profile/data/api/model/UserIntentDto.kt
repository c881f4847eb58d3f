package co.landero.luzia.core.profile.data.api.model

import rl.q_2
import rl.u_2

/**
 * Both strings are required. The generated adapter throws when either one is null or missing.
 */
@u_2(generateAdapter = true)
data class UserIntentDto(
    @q_2(name = "onboardingIntentId")
    val onboardingIntentId: String,
    @q_2(name = "title")
    val title: String,
)
