/*
 * Serializable route carrying a personalityId, distinct from the ResponseStyles route type.
 */
package co.landero.luzia.core.navigation.usersession

import kotlinx.serialization.Serializable

@Serializable
data class ResponseStylesModal(
    val personalityId: String,
) : UserSessionRoutes()
