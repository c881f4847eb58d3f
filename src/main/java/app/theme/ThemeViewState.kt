/*
 * Screen state holding the theme modes, which starts as an empty list.
 */
package app.theme

import app.theme3.ThemeMode
import app.challenges.StateBase

data class ThemeViewState(
    val themes: List<ThemeMode>
) : StateBase {
}
