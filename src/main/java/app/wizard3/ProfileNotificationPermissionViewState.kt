package app.wizard3

import app.challenges.ScreenMarker
import app.onboarding3.SubmitButtonState

/**
 * Screen state for the notification permission step, holding only the submit button state.
 */
data class ProfileNotificationPermissionViewState(
    val buttonState: SubmitButtonState,
) : ScreenMarker
