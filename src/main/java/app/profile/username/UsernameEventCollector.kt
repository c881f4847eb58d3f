/*
 * Turns each DateRange event it receives into one submit call on the held WizardSubmitHolder.
 */
package app.profile.username

import app.onboarding3.WizardSubmitHolder

class UsernameEventCollector(
    private val handler: WizardSubmitHolder,
) {

    suspend fun emit(event: DateRange) {
        when (event) {
            DateRange -> handler.submit()
        }
    }
}
