/*
 * Copies a bestie's id and name into a HomePersonality and always passes true as the third
 * argument.
 */
package app.rewards

import app.errors.LannoTorModel
import app.home2.HomePersonality

object RewardDaoFactory {
    /** The personalities row's entry of a custom bestie. */
    @JvmStatic
    fun toItem(bestie: LannoTorModel): HomePersonality = HomePersonality(bestie.id, bestie.name, true)
}
