/*
 * Screen event with a reward id and point count, which SessionEventHandler shows as a snackbar.
 */
package app.home

data class GamificationLevelUpEvent(val id: String, val points: Int) : ScreenEvent() {
    override fun toString(): String = "ShowGamificationLevelUp(id=$id, points=$points)"
}
