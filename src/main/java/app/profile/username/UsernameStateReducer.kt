/*
 * A state-transition function passed to the view model's updateState. It is built with an integer
 * mode and maps the current state to a copy with a new status and button, never changing the
 * username. checkUsernameAvailability passes 4, 3 or 2 for available, taken or error, and
 * DateField passes 0 before checks begin.
 */
package app.profile.username

import app.onboarding3.SubmitButtonState

// mode picks the transition: 0 resets the button, 1 idle, 2 error, 3 taken, anything else available
class UsernameStateReducer(
    private val viewModel: ProfileUsernameViewModel,
    private val mode: Int,
) : (ProfileUsernameViewState) -> ProfileUsernameViewState {

    override fun invoke(state: ProfileUsernameViewState): ProfileUsernameViewState = when (mode) {
        // Keeps usernameStatus as it is and only disables the button and clears loading.
        0 -> state.copy(
            buttonState = state.buttonState.copy(
                isEnabled = false,
                isLoading = false,
                onClick = viewModel::saveUsername
            )
        )

        // Modes 1 to 3 share the disabled button from createButtonState.
        1 -> state.copy(
            usernameStatus = DocumentType.IDLE,
            buttonState = viewModel.createButtonState()
        )

        2 -> state.copy(
            usernameStatus = DocumentType.ERROR,
            buttonState = viewModel.createButtonState()
        )

        3 -> state.copy(
            usernameStatus = DocumentType.TAKEN,
            buttonState = viewModel.createButtonState()
        )

        else -> state.copy(
            usernameStatus = DocumentType.AVAILABLE,
            buttonState = SubmitButtonState(
                isEnabled = true,
                onClick = viewModel::saveUsername
            )
        )
    }
}
