package app.streaks

/**
 * Data model representing the state of the streaks card.
 *
 * @property currentDay The current day of the streak.
 * @property totalDays The total number of days in the streak.
 * @property milestoneDays A list of days representing milestones in the streak.
 */
public data class StreaksCardUiModel(public val currentDay: Int, public val totalDays: Int = 30, public val milestoneDays: List<Int>)
