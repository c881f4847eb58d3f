package app.lambda

import app.profile.wizard.NicknameError
import co.landero.luzia.core.profile.data.api.model.UserProfileUpdateRequest
import kotlinx.coroutines.CoroutineScope
import network.errors.Success
import network.errors.Failure
import tracking.trackEvent

/**
 * The loading flag is cleared once updateProfile returns, before the result is checked. Failure
 * only tracks a nickname error, Success sends Done, and any other result sends nothing. The
 * name is read once at the start.
 */
class ProfileSaveContinuation(val viewModel: ProfileNameViewModel) : suspend (CoroutineScope) -> Unit { override suspend fun invoke(scope: CoroutineScope) { val name = viewModel.viewState.stateFlow.value.name; viewModel.viewState.updateStateWith { copy(buttonState = buttonState.copy(isLoading = true)) }; val request = UserProfileUpdateRequest(name); val result = viewModel.profileRepository.updateProfile(request); viewModel.viewState.updateStateWith { copy(buttonState = buttonState.copy(isLoading = false)) }; when (result) { is Failure -> { viewModel.analytics.trackEvent(NicknameError.nicknameError) }; is Success -> { viewModel.actionState.sendEvent(LoadingState.Done) } } } }
