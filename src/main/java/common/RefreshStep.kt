/*
 * Turns each user-kind value into a fresh subscription to the gamification rewards and maps every
 * snapshot onto the points screen's view state. emit returns at once: the fetch and the follow-up
 * both run in the view model's scope, and the stored job lets a later value stop the old
 * follow-up.
 */
package common

import androidx.lifecycle.viewModelScope
import app.database.RewardStatus
import app.dorrerel.StreakDorreRelViewModel
import app.streak.ui.RewardUiModel
import gamification.RewardItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Keeps the points screen's state ([StreakDorreRelViewModel.viewState]) up to date for the user kind
 * it receives (true for a full user): the gamification data is fetched once, then each rewards
 * snapshot gives the streak, the points, the streak milestones and the reward ladder (a reward not
 * locked counts as achieved; the unclaimed ones are the new rewards). A new user kind replaces the
 * previous follow-up. [kind] 2 is the only step.
 */
class RefreshStep(
    private val viewModel: StreakDorreRelViewModel,
    private val kind: Int,
) : FlowCollector<Boolean> {
    private var job: Job? = null

    override suspend fun emit(value: Boolean) {
        // Any other kind throws IllegalStateException on the first value.
        check(kind == 2) { "No refresh step of kind $kind" }
        // Without this, an older collector could keep writing state with a stale isFullUser.
        job?.cancel()
        // The fetch runs beside the follow-up, so a failed fetch leaves the stored data showing.
        viewModel.viewModelScope.launch { viewModel.dorreRelRepository.execute() }
        job = viewModel.viewModelScope.launch {
            viewModel.dorreRelRepository.observeRewards().collect { snapshot ->
                val streak = snapshot?.streakDays ?: 0
                val items = snapshot?.rewards.orEmpty()
                viewModel.viewState.updateStateWith {
                    copy(
                        isFullUser = value,
                        streaks = streak,
                        points = snapshot?.points ?: 0,
                        challenges = viewModel.buildChallenges(streak),
                        newRewards = items.filter { it.status == RewardStatus.Unclaimed }.map { it.toUiModel() },
                        rewards = items.map { it.toUiModel() },
                    )
                }
            }
        }
    }

    /**
     * Claimed and Unclaimed both count as achieved. For example, Claimed, Unclaimed and Locked
     * give three rewards marked true, true and false, plus one new reward.
     */
    private fun RewardItem.toUiModel() = RewardUiModel(id, title, description, null, status != RewardStatus.Locked)
}
