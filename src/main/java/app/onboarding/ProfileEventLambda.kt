package app.onboarding

import app.onboarding3.WizardSubmitHolder

// Reacts to the events emitted by ProfileViewModel.
class ProfileEventLambda(private val handler: WizardSubmitHolder) {
    /**
     * The when must stay exhaustive, so a new event type needs a branch here.
     */
    suspend fun invoke(it: ProfileBackgroundEvent) {
        when (it) {
            ProfileBackgroundEvent.Done -> handler.submit()
        }
    }
}
