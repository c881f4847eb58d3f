/*
 * Username screen state; the defaults mean empty, valid and not loading.
 */
package app.username

import app.challenges.ScreenMarker

data class UsernameViewState(
    val username: String = "",
    val isValidUsername: Boolean = true,
    val showLoading: Boolean = false
) : ScreenMarker
