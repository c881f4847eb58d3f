/*
 * Starts the self-check analytics in its own coroutine, then loads the viewed user's profile. An
 * empty id emits a retry event without a lookup. Otherwise the id is stored, and a failed lookup
 * emits a retry while a success is resolved into screen state in a new coroutine.
 */
package app.externaluser

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.language.RetryEvent
import network.errors.Success
import network.errors.Failure
import user.profile.UserProfile

suspend fun loadProfileSuspend(
    viewModel: ExternalUserProfileViewModel,
    userId: String
) {
    viewModel.viewModelScope.launch { checkIsMyself(viewModel, userId) }

    if (userId.isNotEmpty()) {
        viewModel.userId = userId

        when (val result = viewModel.getProfileExternalUserUseCase.lookupProfile(userId)) {
            is Failure -> viewModel.sendEvent(RetryEvent)
            is Success -> viewModel.viewModelScope.launch {
                profileResolver(viewModel, result.value as UserProfile, this)
            }
        }
    } else {
        viewModel.sendEvent(RetryEvent)
    }
}
