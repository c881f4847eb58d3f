/*
 * Screen state holding whether a forced update is needed, and the theme.
 */
package app.startup

import app.challenges.StateBase
import app.theme3.ThemeMode

data class AuthViewState(
    val forceUpdateNeeded: Boolean,
    val theme: ThemeMode,
) : StateBase
