/*
 * Runs the view model's gamification fetch use case and suspends until execute returns.
 */
package app.home

class InitialFetchEffect(private val viewModel: HomeViewModel) {
    suspend operator fun invoke() {
        viewModel.fetchGamificationDataUseCase.execute()
    }
}
