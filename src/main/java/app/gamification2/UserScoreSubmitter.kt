package app.gamification2

import app.sharing.SharingRepository
import app.gamification.GamificationAdapter
import co.landero.luzia.core.gamification.data.model.UserScoreDto

/**
 * Submits a user score to the gamification adapter.
 */
suspend fun submitUserScore(api: SharingRepository, userScore: UserScoreDto) {
    (api.gamificationSource as GamificationAdapter)
        .saveUserScore(userScore)
}
