/*
 * Serializable session route carrying configContent as a plain String, with no default.
 */
package co.landero.luzia.core.navigation.usersession

import kotlinx.serialization.Serializable

@Serializable
data class DynamicToolResult(
    val configContent: String,
) : UserSessionRoutes()
