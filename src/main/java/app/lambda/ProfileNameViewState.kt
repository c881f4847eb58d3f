/*
 * Holds the screen's name text, error flag and submit-button state.
 */
package app.lambda

import app.challenges.ScreenMarker
import app.onboarding3.SubmitButtonState

data class ProfileNameViewState(val name: String, val showError: Boolean, val buttonState: SubmitButtonState) : ScreenMarker
