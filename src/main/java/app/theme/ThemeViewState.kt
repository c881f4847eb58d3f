package app.theme

import app.theme3.ThemeMode
import app.challenges.ScreenStateHost

/**
 * Screen state holding the theme modes to show; empty until loaded.
 */
data class ThemeViewState(
    val themes: List<ThemeMode>
) : ScreenStateHost {
}
