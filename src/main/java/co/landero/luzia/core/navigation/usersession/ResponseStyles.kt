/*
 * Serializable route whose only argument, personalityId, is serialized with it.
 */
package co.landero.luzia.core.navigation.usersession

import kotlinx.serialization.Serializable

@Serializable
data class ResponseStyles(
    val personalityId: String,
) : UserSessionRoutes()
