/*
 * Adapts view-model calls to one untyped one-argument function, so a single class can serve either
 * as a skip-reason submitter or as a screen-index step.
 */
package app.onboarding3

import app.profile.wizard.PronounsSkip
import co.landero.luzia.core.navigation.usersession.model.WizardScreen
import onboarding.school.SchoolOption
import tracking.trackOnboardingEvent

// Kind 0 submits a school skip reason; any other kind maps a screen index to the next one
class ProfileFillActionHandler(
    private val viewModel: ProfileFillViewModel,
    private val kind: Int,
) : (Any?) -> Any {
    override fun invoke(value: Any?): Any {
        return when (kind) {
            // Returns whatever onAction returns, not an index.
            0 -> viewModel.onAction(OnSubmitSkipReason(value as SchoolOption))
            else -> {
                val index = value as Int
                val state = viewModel.stateStore.state.value
                // indexOf gives -1 when PRONOUN is not in the list, so the skip event is then
                // never tracked for a real index.
                if (index == state.screens.indexOf(WizardScreen.PRONOUN)) {
                    trackOnboardingEvent(viewModel.analytics, PronounsSkip.pronounsSkip)
                }
                // Always steps forward by one, e.g. 2 becomes 3; a result equal to the list size
                // makes navigate finish the wizard.
                index + 1
            }
        }
    }
}
