/*
 * Turns a ProfileSchoolEvent into a side effect: DismissEvent, which is sent after a successful
 * save, calls submit() on the WizardSubmitHolder.
 */
package onboarding.school

import app.onboarding3.WizardSubmitHolder

class ObserveStateCoroutine(
    private val owner: WizardSubmitHolder
) {
    suspend operator fun invoke(action: ProfileSchoolEvent) {
        when (action) {
            ProfileSchoolEvent.DismissEvent -> owner.submit()
        }
    }
}
