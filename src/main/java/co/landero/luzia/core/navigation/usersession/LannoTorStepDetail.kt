/*
 * Serializable session route taking one required id string, shaped like LannoTorEdition.
 */
package co.landero.luzia.core.navigation.usersession

import kotlinx.serialization.Serializable

@Serializable
data class LannoTorStepDetail(
    val id: String
) : UserSessionRoutes()
