package app.actions

import app.compose.screens.WizardButtonStates
import app.onboarding2.LoadingState

class ActionCollector(private val handler: WizardButtonStates) {
   /**
    * Only LoadingState.Submit is handled; it submits the current wizard screen.
    */
   suspend fun collect(event: LoadingState) {
        when (event) {
            LoadingState.Submit -> {
                handler.onSubmitScreen()
            }
        }
    }
}
