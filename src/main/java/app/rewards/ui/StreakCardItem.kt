/*
 * Wraps the streaks card model in a Card2 constructed with "streaks".
 */
package app.rewards.ui

import app.streaks.StreaksCardUiModel

data class StreakCardItem(val model: StreaksCardUiModel) : Card2("streaks") {
    override fun toString(): String = "StreakCard(model=$model)"
}
