/*
 * Logs the delete-account analytics action first, so it is recorded even if deletion throws, then
 * calls deleteAccount and sends SendPushMessage on false or NavigateToSignup on true.
 */
package app.chat.ui

import kotlinx.coroutines.CoroutineScope
import rb.DeleteAccountAction

class SettingsStartupCheck(
    private val viewModel: SettingsViewModel,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.analytics.trackAction(DeleteAccountAction.DELETE_ACCOUNT, emptyMap())
        val isAuthenticated: Boolean = viewModel.deleteAccountUseCase.deleteAccount()
        if (!(isAuthenticated)) {
            viewModel.sendEvent(event = SendPushMessage)
        } else {
            viewModel.sendEvent(event = NavigateToSignup.instance)
        }
    }
}
