/*
 * Serializable session route that needs both toolId and origin, since neither has a default.
 */
package co.landero.luzia.core.navigation.usersession

import kotlinx.serialization.Serializable

@Serializable
data class DynamicTool(
    val toolId: String,
    val origin: String,
) : UserSessionRoutes()
