/*
 * Screen state holding the chosen privacy option, null until picked or loaded, and the submit
 * button.
 */
package app.profile.privacy

import app.challenges.ScreenMarker
import app.onboarding3.SubmitButtonState

data class ProfilePrivacyViewState(
    val privacyType: PrivacyOption?,
    val buttonState: SubmitButtonState
) : ScreenMarker
