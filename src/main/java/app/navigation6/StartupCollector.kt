package app.navigation6

import gamification.GamificationRepository

class StartupCollector(
    private val fetchGamificationDataUseCase: GamificationRepository) {

    /**
     * Only starts the gamification data fetch (the score, then the reward ladder).
     */
    suspend operator fun invoke() {
        fetchGamificationDataUseCase.execute()
    }
}
