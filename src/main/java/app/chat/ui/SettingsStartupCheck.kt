package app.chat.ui

import kotlinx.coroutines.CoroutineScope

class SettingsStartupCheck(
    private val viewModel: SettingsViewModel,
) {
    /**
     * Analytics is dispatched before the use case runs, so it is sent whatever the result.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.analytics.dispatchEventToTrackers(DeleteAccountAction.DELETE_ACCOUNT)
        val isAuthenticated: Boolean = viewModel.deleteAccountUseCase.execute()
        if (!(isAuthenticated)) {
            viewModel.sendEvent(event = SendPushMessage)
        } else {
            viewModel.sendEvent(event = NavigateToSignup)
        }
    }
}
