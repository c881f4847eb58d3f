package app.navigation6

import app.profile.avatar.ResultMapper
import network.errors.Success
import network.errors.Failure

internal class GamificationInfoLoader(
    private val viewModel: GamificationViewModel
) {
    /**
     * On Failure only an error is logged and state is left as is; on Success the state is
     * updated through ResultMapper.
     */
    suspend fun loadGamificationInfo() {
        val result = viewModel.gamificationRepository.fetchGamificationInfo()
        when (result) {
            is Failure -> {
                viewModel.analytics.logError("Error fetching gamification info", Exception(result.error.toString()))
            }

            is Success -> {
                viewModel.updateState(ResultMapper(result, 3))
            }
        }
    }
}
