/*
 * Immutable screen state: the filtered username, its availability status and the submit button's
 * state.
 */
package app.profile.username

import app.challenges.ScreenMarker
import app.onboarding3.SubmitButtonState

data class ProfileUsernameViewState(
    val username: String,
    val usernameStatus: DocumentType,
    val buttonState: SubmitButtonState,
) : ScreenMarker
