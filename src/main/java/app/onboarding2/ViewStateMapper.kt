/*
 * A state transform chosen by caseIndex that sets the submit button to disabled and not loading
 * and sets its click action. Case 0 saves the birthday, and any other index uses a callback that
 * sends Submit directly.
 */
package app.onboarding2

class ViewStateMapper(
    private val viewModel: BirthdayViewModel,
    private val caseIndex: Int,
) : (ProfileBirthdayViewState) -> ProfileBirthdayViewState {

    override fun invoke(state: ProfileBirthdayViewState): ProfileBirthdayViewState = when (caseIndex) {
        0 ->
            state.copy(buttonState = state.buttonState.copy(
                isEnabled = false, isLoading = false, onClick = viewModel::saveBirthday,
            ))
        else ->
            state.copy(buttonState = state.buttonState.copy(
                isEnabled = false, isLoading = false,
                onClick = BirthdayActionCallback(viewModel, 1),
            ))
    }
}
