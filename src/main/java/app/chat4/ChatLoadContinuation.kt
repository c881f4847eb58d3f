/*
 * Records a response style tap for the current personality, tagged with whether the session
 * belongs to a full user, then emits navigation to the response style screen.
 */
package app.chat4

import kotlinx.coroutines.flow.first

/**
 * Tracks a response style tap for the current personality and opens the response style screen.
 */
private class ChatLoadContinuation(
    private val viewModel: ChatDetailViewModel,
) {
    suspend operator fun invoke() {
        val isPaidUser = viewModel.userSessionManager.userSession.first()?.userType == UserType.FULL_USER
        val personality = viewModel.getSelectedPersonalityResponseStyle.findPersonality(viewModel.personalityIdState.value)
        viewModel.analytics.trackAction(
            ResponseStyleClicked.responseStyleTap,
            ComposeHelpers.buildAnalyticsParams("chat", personality?.id ?: "", isPaidUser),
        )
        viewModel.emitEvent(
            app.chat4.NavigateToResponseStyle(
                personalityId = viewModel.personalityIdState.value,
            ),
        )
    }
}
