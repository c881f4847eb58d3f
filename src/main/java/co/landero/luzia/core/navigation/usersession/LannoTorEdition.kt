/*
 * Serializable session route taking a required id string, unlike the argument-free
 * LannoTorEditionModal.
 */
package co.landero.luzia.core.navigation.usersession

import kotlinx.serialization.Serializable

@Serializable
data class LannoTorEdition(
    val id: String
) : UserSessionRoutes()
