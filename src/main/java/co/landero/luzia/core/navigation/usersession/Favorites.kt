/*
 * Serializable session route where personalityId and isLannoTor are both required, with no
 * defaults.
 */
package co.landero.luzia.core.navigation.usersession

import kotlinx.serialization.Serializable

@Serializable
data class Favorites(
    val personalityId: String,
    val isLannoTor: Boolean,
) : UserSessionRoutes()
