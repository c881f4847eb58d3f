/*
 * RewardTapEvent carrying a reward id and a level number.
 */
package app.rewards.ui

data class TapOnLockedEvent(
    val rewardId: String,
    val level: Int
) : RewardTapEvent() {
    override fun toString(): String = "TapOnLocked(rewardId=$rewardId, level=$level)"
}
