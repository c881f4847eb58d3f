/*
 * Immutable snapshot of the account screen's fields and flags, replaced through copy on each
 * update.
 */
package account

import app.challenges.ScreenMarker

data class AccountViewState(
    val userName: String,
    val phone: String,
    val email: String,
    val loading: Boolean,
    val errorUsernameEmpty: Boolean,
    val isEditedSuccess: Boolean,
) : ScreenMarker
