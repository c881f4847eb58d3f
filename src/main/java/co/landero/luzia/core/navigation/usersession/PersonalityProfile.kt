/*
 * Serializable session route carrying a personality id and the isLannoTor flag.
 */
package co.landero.luzia.core.navigation.usersession

import kotlinx.serialization.Serializable

@Serializable
data class PersonalityProfile(
    val personalityId: String,
    val isLannoTor: Boolean,
) : UserSessionRoutes()
