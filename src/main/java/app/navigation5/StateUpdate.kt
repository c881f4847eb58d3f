/*
 * A reducer that replaces the home state's pending reward with the given card and leaves every
 * other field as it was.
 */
package app.navigation5

import app.database.PendingRewardEntity
import app.home2.HomeViewState

/** Puts [card] into the home state as its pending reward; a null card clears it. */
class StateUpdate(private val card: PendingRewardEntity?) : (HomeViewState) -> HomeViewState {
    override fun invoke(current: HomeViewState): HomeViewState = current.copy(pendingReward = card)
}
