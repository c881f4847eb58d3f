/*
 * Immutable screen state: the chosen option, if any, every offered option, and the submit button
 * state.
 */
package profile.pronoun

import app.challenges.ScreenMarker
import app.onboarding3.SubmitButtonState
import profile.pronoun.model.Pronouns

data class ProfilePronounViewState(
    val selectedPronoun: Pronouns?,
    val pronounOptions: List<Pronouns>,
    val buttonState: SubmitButtonState
) : ScreenMarker
