/*
 * Immutable view state for the birthday screen, changed through copy; birthday is null until a
 * date is known.
 */
package app.onboarding2

import app.challenges.ScreenMarker
import app.datefield.DatePattern
import app.onboarding3.SubmitButtonState
import java.time.LocalDate

data class ProfileBirthdayViewState(
    val birthday: LocalDate?,
    val isValidDate: Boolean,
    val datePattern: DatePattern,
    val buttonState: SubmitButtonState
) : ScreenMarker
