/*
 * Copies a view state with privacyType replaced by option. Mode 0 expects a ProfileEditViewState,
 * and any other mode expects a ProfilePrivacyViewState.
 */
package app.navigation

import app.profile.privacy.PrivacyOption
import app.profile.privacy.ProfilePrivacyViewState

class WizardMapper(private val option: PrivacyOption, private val mode: Int) : (Any) -> Any {
    override fun invoke(value: Any): Any {
        return when (mode) {
            0 -> (value as ProfileEditViewState).copy(privacyType = option)
            else -> (value as ProfilePrivacyViewState).copy(privacyType = option)
        }
    }
}
