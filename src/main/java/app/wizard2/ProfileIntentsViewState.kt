/*
 * Screen state for intent selection; selectedIntentId stays null until OnIntentSelected arrives.
 */
package app.wizard2

import app.challenges.ScreenMarker
import app.onboarding3.SubmitButtonState

data class ProfileIntentsViewState(
    val selectedIntentId: String?,
    val intents: List<Any>,
    val isLoading: Boolean,
    val buttonState: SubmitButtonState,
) : ScreenMarker
