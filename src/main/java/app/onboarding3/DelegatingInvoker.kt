/*
 * Forwards its argument, with a stored index, to one of two view models chosen by kind.
 */
package app.onboarding3

import androidx.lifecycle.ViewModel
import app.compose.screens.ProfileFillViewState
import app.profilesetup.ProfileSetupViewModel

class DelegatingInvoker(
    private val target: ViewModel,
    private val index: Int,
    private val kind: Int
) : Function1<Any?, Any?> {
    /**
     * Kind 0 takes the profile-fill path and any other kind takes the profile-setup path, so a
     * mismatched target or argument throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> (target as ProfileFillViewModel).buildScreenState(p1 as ProfileFillWizardViewState, index)
        else -> (target as ProfileSetupViewModel).withCurrentScreen(p1 as ProfileFillViewState, index)
    }
}
