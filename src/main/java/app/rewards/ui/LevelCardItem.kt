/*
 * Wraps the current level card in a Card2 constructed with "level".
 */
package app.rewards.ui

import app.levels.CurrentLevelCard

data class LevelCardItem(val model: CurrentLevelCard) : Card2("level") {
    override fun toString(): String = "LevelCard(model=$model)"
}
