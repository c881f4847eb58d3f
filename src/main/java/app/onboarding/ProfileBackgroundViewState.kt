/*
 * Screen state holding the background URLs, the selected index and the submit button state.
 */
package app.onboarding

import app.challenges.ScreenMarker
import app.onboarding3.SubmitButtonState

data class ProfileBackgroundViewState(
    val backgroundUrls: List<String>,
    val backgroundSelected: Int,
    val buttonState: SubmitButtonState,
) : ScreenMarker
