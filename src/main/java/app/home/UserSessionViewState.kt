package app.home

import app.challenges.ScreenMarker
import app.theme3.ThemeMode

/**
 * View state of the screen.
 */
data class UserSessionViewState(
    val forceUpdateNeeded: Boolean,
    val theme: ThemeMode,
) : ScreenMarker
