/*
 * Handles one screen event: Submit calls submit on the wizard holder and suspends until it
 * returns.
 */
package app.onboarding2

import app.onboarding3.WizardSubmitHolder

class EventCollectorRoutine(
    private val target: WizardSubmitHolder,
) {

    suspend operator fun invoke(event: LoadingState) {
        when (event) {
            LoadingState.Submit -> target.submit()
        }
    }
}
