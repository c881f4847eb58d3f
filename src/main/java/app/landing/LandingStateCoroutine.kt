package app.landing

import app.chat.ui.ProfileUiState

class LandingStateCoroutine(
    private val viewModel: LandingScreenViewModel,
) : suspend (Boolean, Int) -> Unit {
    override suspend fun invoke(enabled: Boolean, unreadCount: Int) {
        // A badge is shown only when unreadCount is above zero, so a count of zero clears it.
        viewModel.uiState.updateStateWith(
            ProfileUiState(
                2,
                unreadCount > 0,
                enabled,
            ),
        )
    }
}
