/*
 * Unblocks the viewed user. It tracks the unblock from the profile entry point, clears the block
 * flag and then reloads the profile in a new coroutine, so the screen state reflects the change.
 */
package app.externaluser

import androidx.lifecycle.viewModelScope
import app.chat.actions2.EntryPoint
import app.chat.actions2.UnBlockUser as UnblockUserEvent
import tracking.track
import kotlinx.coroutines.launch

suspend fun profileLoadFlow(viewModel: ExternalUserProfileViewModel) {
    viewModel.analytics.track(UnblockUserEvent(EntryPoint.PROFILE))
    viewModel.blockUserUseCase.setUserBlocked(
        isBlocked = false,
        userId = viewModel.userId,
    )
    val id = viewModel.userId
    viewModel.viewModelScope.launch { loadProfileSuspend(viewModel, id) }
}
