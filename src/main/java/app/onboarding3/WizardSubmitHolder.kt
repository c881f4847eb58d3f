/*
 * Shares one submit callback and a map of per-screen button states between a wizard screen host
 * and its content.
 */
package app.onboarding3

import co.landero.luzia.core.navigation.usersession.model.WizardScreen
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class WizardSubmitHolder(
    private val onSubmitScreen: () -> Unit
) {
    val buttonStates = MutableStateFlow<Map<WizardScreen, SubmitButtonState>>(emptyMap())

    fun setButtonState(wizardScreen: WizardScreen, buttonState: SubmitButtonState) {
        // update swaps in a new map atomically; setting the same screen again replaces its earlier
        // state.
        buttonStates.update { it + (wizardScreen to buttonState) }
    }

    fun submit() {
        onSubmitScreen()
    }
}
