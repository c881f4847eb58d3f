/*
 * Serializable route that requires both an imagineId and its prompt; neither may be null.
 */
package co.landero.luzia.core.navigation.usersession

import kotlinx.serialization.Serializable

@Serializable
data class ImagineToolResult(val imagineId: String, val prompt: String): UserSessionRoutes()
