package app.onboarding2

import java.time.LocalDate

/**
 * The user picked a birthday; null when the picker was cleared.
 */
data class DateSelected(val date: LocalDate?) : BirthdayViewEvent()
