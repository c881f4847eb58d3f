/*
 * Serializable group-creation route recording its screen source; the messages to share default to
 * an empty list.
 */
package co.landero.luzia.core.navigation.usersession

import kotlinx.serialization.Serializable
import co.landero.luzia.core.navigation.usersession.model.NewGroupScreenSource

@Serializable
data class NewGroup(val screenSource: NewGroupScreenSource, val messagesToShare: List<String> = emptyList()) :
    UserSessionRoutes()
