/*
 * Immutable screen state for message actions; every flag starts false and profile starts null.
 */
package app.dispatch

import app.challenges.ScreenMarker
import user.profile.UserProfile

data class MessageActionsViewState(
    val isForwardVisible: Boolean = false,
    val profile: UserProfile? = null,
    val isLoading: Boolean = false,
    val showDeleteConfirmation: Boolean = false
) : ScreenMarker
