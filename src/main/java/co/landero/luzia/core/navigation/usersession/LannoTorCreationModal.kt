/*
 * Argument-free serializable session route, kept separate from the LannoTorCreation object.
 */
package co.landero.luzia.core.navigation.usersession

import kotlinx.serialization.Serializable

@Serializable
data object LannoTorCreationModal : UserSessionRoutes()
