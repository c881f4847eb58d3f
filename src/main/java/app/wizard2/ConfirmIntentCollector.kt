/*
 * Turns a MessageListDefaults event into onSubmitScreen on the wrapped button states.
 */
package app.wizard2

import app.compose.screens.WizardButtonStates

class ConfirmIntentCollector(
    private val onConfirm: WizardButtonStates,
) {

    fun collect(event: MessageListDefaults) {
        when (event) {
            MessageListDefaults -> onConfirm.onSubmitScreen()
        }
    }
}
