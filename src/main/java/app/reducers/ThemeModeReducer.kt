/*
 * Rebuilds the three theme options from the picked mode's priority and leaves every other field of
 * the state as it was.
 */
package app.reducers

import app.theme.ThemeViewState
import app.theme3.DarkTheme
import app.theme3.LightTheme
import app.theme3.SystemTheme
import app.theme3.ThemeMode

/** Reducer of the theme screen's state once a theme is picked: that mode is the enabled one. */
class ThemeModeReducer(private val theme: ThemeMode, private val kind: Int) : (ThemeViewState) -> ThemeViewState {
    /**
     * Priority 0 enables System, 1 Light and 2 Dark, so priority 2 gives System(false),
     * Light(false), Dark(true); any other value leaves all three off.
     */
    override fun invoke(state: ThemeViewState): ThemeViewState =
        state.copy(themes = listOf(SystemTheme(theme.priority == 0), LightTheme(theme.priority == 1),
            DarkTheme(theme.priority == 2)))
}
