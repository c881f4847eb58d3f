/*
 * Argument-free serializable session route; as a data object it has one instance.
 */
package co.landero.luzia.core.navigation.usersession

import kotlinx.serialization.Serializable

@Serializable
data object DocumentTool : UserSessionRoutes()
