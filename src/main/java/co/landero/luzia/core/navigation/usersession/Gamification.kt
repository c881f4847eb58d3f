/*
 * Argument-free serializable session route; being a data object, it has a single instance.
 */
package co.landero.luzia.core.navigation.usersession

import kotlinx.serialization.Serializable

@Serializable
data object Gamification : UserSessionRoutes()
