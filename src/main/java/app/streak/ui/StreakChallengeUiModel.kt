/*
 * Streak challenge progress: the current challenge, its current day and end day, and the
 * challenges achieved.
 */
package app.streak.ui

data class StreakChallengeUiModel(
    val currentChallenge: Int,
    val dayOfCurrentChallenge: Int,
    val endDayOfChallenge: Int,
    val challengesAchieved: List<Int>,
)
