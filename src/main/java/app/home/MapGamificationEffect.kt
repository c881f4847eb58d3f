package app.home

import reward.ClaimRecord

class MapGamificationEffect(private val viewModel: HomeViewModel) {
    /**
     * Turns a ClaimRecord into a level-up event, keeping its id and points.
     */
    suspend operator fun invoke(result: ClaimRecord) {
        viewModel.events.sendEvent(
            GamificationLevelUpEvent(
                id = result.id,
                points = result.points
            )
        )
    }
}
