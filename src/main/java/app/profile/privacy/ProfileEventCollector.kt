package app.profile.privacy

import app.onboarding3.WizardSubmitHolder

class ProfileEventCollector(
    private val callback: WizardSubmitHolder,
) {
    /**
     * Forwards profile events to the holder; only the step's "saved" event exists here.
     */
    suspend operator fun invoke(event: ProfileEvent) {
        when (event) {
            ProfileEvent.SAVED -> {
                callback.submit()
            }
        }
    }
}
