/*
 * Immutable snapshot the screen renders: typed text, error flag and submit button state.
 */
package profile.userdescription

import app.challenges.ScreenMarker
import app.onboarding3.SubmitButtonState

data class ProfileUserDescriptionViewState(
    val prompt: String,
    val inputNotValid: Boolean,
    val buttonState: SubmitButtonState
) : ScreenMarker
