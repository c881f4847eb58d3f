/*
 * Serializable session route singleton for profile editing, with no arguments.
 */
package co.landero.luzia.core.navigation.usersession

import kotlinx.serialization.Serializable

@Serializable
data object ProfileEdit : UserSessionRoutes()
