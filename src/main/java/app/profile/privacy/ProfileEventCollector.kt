package app.profile.privacy

import app.onboarding3.WizardSubmitHolder

class ProfileEventCollector(
    private val callback: WizardSubmitHolder,
) {
    /**
     * Forwards profile events to the holder; only the error snackbar event exists here.
     */
    suspend operator fun invoke(event: ProfileEvent) {
        when (event) {
            ProfileEvent.SHOW_ERROR_SNACKBAR -> {
                callback.submit()
            }
        }
    }
}
