/*
 * Sets the reward claim for the given permission string to true, then sends the overlay info
 * screen event when the promotion use case allows it.
 */
package app.home


class PermissionCheckEffect(
    private val viewModel: HomeViewModel,
    private val permission: String
) {
    suspend operator fun invoke() {
        viewModel.dismissGamificationNotificationUseCase.updateRewardClaim(permission, true)
        
        // This check runs after the claim update, so the update happens whether or not the overlay
        // is shown.
        if (viewModel.shouldPromoteOverlayUseCase.isOverlayPromoted()) {
            viewModel.events.sendEvent(ShowOverlayLuziaInfoScreen.instance)
        }
    }
}
