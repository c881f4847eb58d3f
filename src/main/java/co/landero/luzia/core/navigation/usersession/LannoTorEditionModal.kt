package co.landero.luzia.core.navigation.usersession

import kotlinx.serialization.Serializable

/**
 * Argument-free modal route, kept distinct from LannoTorEdition which takes an id.
 */
@Serializable
data object LannoTorEditionModal : UserSessionRoutes()
