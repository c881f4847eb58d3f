/*
 * Screen state holding a personality id and the editing flag.
 */
package app.favorites

import app.challenges.ScreenMarker as ViewState

data class FavoritesViewState(
    val personalityId: String = "",
    val editionActive: Boolean = false,
) : ViewState
