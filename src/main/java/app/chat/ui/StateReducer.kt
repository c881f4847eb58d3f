/*
 * Maps the saved priority onto the theme list, replacing only the themes field of the incoming
 * state.
 */
package app.chat.ui

import app.theme.ThemeViewState
import app.theme3.DarkTheme
import app.theme3.LightTheme
import app.theme3.SystemTheme

/**
 * Reducer of the theme screen's state from the saved theme value (a ThemeMode priority):
 * lists the three theme modes with the saved one enabled.
 */
class StateReducer(private val priority: Int, private val kind: Int) : (ThemeViewState) -> ThemeViewState {
    /**
     * Priority 1 gives SystemTheme(false), LightTheme(true), DarkTheme(false); a value outside 0
     * to 2 flags none of them.
     */
    override fun invoke(state: ThemeViewState): ThemeViewState =
        state.copy(themes = listOf(SystemTheme(priority == 0), LightTheme(priority == 1), DarkTheme(priority == 2)))
}
