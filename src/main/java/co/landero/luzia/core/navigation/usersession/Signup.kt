package co.landero.luzia.core.navigation.usersession

import kotlinx.serialization.Serializable

/**
 * The sign-up screen; showDeleteConfirmation is set when it opens after the account was deleted.
 */
@Serializable
data class Signup(val showDeleteConfirmation: Boolean = false) : UserSessionRoutes()
