/*
 * Takes only the first emission of the major, non-delayed gamification notification. When that
 * emission is non-null, it navigates to the reward by id.
 */
package app.home2

import kotlinx.coroutines.flow.first

class MajorRewardCoroutine(
    private val viewModel: HomeViewModel
) {
    suspend operator fun invoke() {
        viewModel.fetchGamificationNotificationUseCase.invoke(
            isMajor = true,
            isDelayed = false
        ).first()?.let {
            viewModel.sendEvent(NavigateToMajorReward(it.id))
        }
    }
}
