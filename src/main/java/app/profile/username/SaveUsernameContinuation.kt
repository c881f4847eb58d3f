/*
 * Saves the username currently in the view model's state and reports success as a DateRange event
 * on the event store. The username is read once at the start, so edits made during the request do
 * not change what is saved. Loading is switched on before the repository call and off right after
 * it, so both outcomes leave the button idle.
 */
package app.profile.username

import app.profile.wizard.UsernameError
import co.landero.luzia.core.profile.data.api.model.UserProfileUpdateRequest
import tracking.logEvent
import network.errors.Failure
import network.errors.Success

class SaveUsernameContinuation(
    private val viewModel: ProfileUsernameViewModel,
) {

    suspend operator fun invoke() {
        val username = viewModel.stateStore.stateFlow.value.username

        // A username equal to lastCheckedUsername is submitted straight away, without calling
        // updateProfile.
        if (viewModel.lastCheckedUsername == username) {
            viewModel.eventStore.sendEvent(DateRange)
            return
        }

        viewModel.updateState { it.copy(buttonState = it.buttonState.copy(isLoading = true)) }

        val request = UserProfileUpdateRequest(
            username = username
        )
        val result = viewModel.profileRepository.updateProfile(request = request)

        viewModel.updateState { it.copy(buttonState = it.buttonState.copy(isLoading = false)) }

        // A Failure logs UsernameError.usernameError and sends no event, so the screen stays open.
        when (result) {
            is Failure -> viewModel.analytics.logEvent(UsernameError.usernameError)

            is Success -> viewModel.eventStore.sendEvent(DateRange)
        }
    }
}
