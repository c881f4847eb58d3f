/*
 * Serializable route where imagineId defaults to null, so it may be omitted.
 */
package co.landero.luzia.core.navigation.usersession

import kotlinx.serialization.Serializable

@Serializable
data class ImagineTool(val imagineId: String? = null): UserSessionRoutes()
