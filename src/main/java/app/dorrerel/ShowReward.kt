/*
 * Event carrying a reward model to the screen's effect handler.
 */
package app.dorrerel

import app.streak.ui.RewardUiModel

data class ShowReward(val reward: RewardUiModel) : DorreRelEventBase()
