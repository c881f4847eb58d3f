/*
 * Keeps each wizard screen's submit button state in a StateFlow of a map; setting a screen's state
 * replaces that screen's earlier entry atomically through update.
 */
package app.compose.screens

import co.landero.luzia.core.navigation.usersession.model.WizardScreenV2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import app.onboarding3.SubmitButtonState

class WizardButtonStates(
    val onSubmitScreen: () -> Unit,
) {
    val buttonStates = MutableStateFlow<Map<WizardScreenV2, SubmitButtonState>>(mapOf())

    fun setButtonState(
        wizardScreen: WizardScreenV2,
        buttonState: SubmitButtonState,
    ) {
        buttonStates.update { it + (wizardScreen to buttonState) }
    }
}
