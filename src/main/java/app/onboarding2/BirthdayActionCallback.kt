/*
 * A no-argument callback that runs one birthday view model action chosen by kind: 0 creates with
 * false, 1 sends Submit, and any other value creates with true.
 */
package app.onboarding2

class BirthdayActionCallback(
    private val viewModel: BirthdayViewModel,
    private val kind: Int,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> viewModel.handleAction(OnCreateEvent(false))
            1 -> viewModel.actions.sendEvent(LoadingState.Submit)
            else -> viewModel.handleAction(OnCreateEvent(true))
        }
    }
}
