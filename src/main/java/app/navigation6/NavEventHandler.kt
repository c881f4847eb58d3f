/*
 * Handles one reward tap, and every branch logs its analytics event first. A claim tap marks the
 * reward with updateReward(id, true) before posting the deeplink, and a claimed tap only posts the
 * deeplink. A locked tap changes screen state instead of navigating.
 */
package app.navigation6

import app.analytics.events.EventOrigin
import app.analytics.events.TapClaimRewardEvent
import app.analytics.events.TapClaimedRewardEvent
import app.analytics.events.TapLockedRewardEvent
import app.home.TargetCallback
import app.rewards.ui.RewardTapEvent
import app.rewards.ui.TapOnClaimEvent
import app.rewards.ui.TapOnClaimedEvent
import app.rewards.ui.TapOnLockedEvent

internal class NavEventHandler(
    private val event: RewardTapEvent,
    private val viewModel: GamificationViewModel,
) {
    suspend fun handle() {
        when (event) {
            is TapOnClaimEvent -> {
                viewModel.analytics.logEvent(
                    TapClaimRewardEvent(EventOrigin.GamificationDetail, event.rewardId)
                )

                // This runs before the post, so if it throws, no deeplink is posted.
                viewModel.rewardsRepository.updateReward(event.rewardId, true)

                viewModel.navEvents.post(NavigateDeeplink(event.uri))
            }

            is TapOnClaimedEvent -> {
                viewModel.analytics.logEvent(
                    TapClaimedRewardEvent(event.rewardId)
                )

                viewModel.navEvents.post(NavigateDeeplink(event.uri))
            }

            is TapOnLockedEvent -> {
                viewModel.analytics.logEvent(
                    TapLockedRewardEvent(event.rewardId)
                )

                viewModel.updateState(TargetCallback(event, 5))
            }
        }

    }
}
