/*
 * Action carrying a chosen ThemeMode, which ThemeViewModel.onAction saves.
 */
package app.theme

import app.theme3.ThemeMode

data class OnThemeChanged(val mode: ThemeMode) : ScreenComponents()
