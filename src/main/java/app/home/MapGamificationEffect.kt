/*
 * Turns a pending reward record into a level-up screen event and sends it to the view model's
 * events.
 */
package app.home

import app.database.PendingRewardEntity as ClaimRecord

class MapGamificationEffect(private val viewModel: HomeViewModel) {
    /**
     * The record id comes back later in OnDismissRewardEvent when the snackbar button is clicked.
     */
    suspend operator fun invoke(result: ClaimRecord) {
        viewModel.events.sendEvent(
            GamificationLevelUpEvent(
                id = result.id,
                points = result.earnedPoints
            )
        )
    }
}
