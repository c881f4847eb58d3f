/*
 * View event that carries a reward id back to the view model when the level-up snackbar button is
 * clicked.
 */
package app.home

data class OnDismissRewardEvent(val id: String) : ViewEvent() {
    override fun toString(): String = "OnDismissReward(id=$id)"
}
