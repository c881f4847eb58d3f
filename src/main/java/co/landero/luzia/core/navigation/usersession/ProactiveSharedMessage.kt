/*
 * Serializable session route carrying one masterUserId string argument.
 */
package co.landero.luzia.core.navigation.usersession

import kotlinx.serialization.Serializable

@Serializable
data class ProactiveSharedMessage(val masterUserId: String) : UserSessionRoutes()
