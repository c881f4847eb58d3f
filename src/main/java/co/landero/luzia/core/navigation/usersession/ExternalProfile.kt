/*
 * Serializable session route identified only by userId, which is required and non-null.
 */
package co.landero.luzia.core.navigation.usersession

import kotlinx.serialization.Serializable

@Serializable
data class ExternalProfile(val userId: String) : UserSessionRoutes()
