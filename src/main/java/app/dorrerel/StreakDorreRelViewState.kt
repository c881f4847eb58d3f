/*
 * Immutable snapshot of the popup screen: user kind, streak and point counts, challenge model, and
 * new and existing rewards.
 */
package app.dorrerel

import app.challenges.ScreenMarker
import app.streak.ui.RewardUiModel
import app.streak.ui.StreakChallengeUiModel

data class StreakDorreRelViewState(
    val isFullUser: Boolean,
    val streaks: Int,
    val points: Int,
    val challenges: StreakChallengeUiModel,
    val newRewards: List<RewardUiModel>,
    val rewards: List<RewardUiModel>
) : ScreenMarker
