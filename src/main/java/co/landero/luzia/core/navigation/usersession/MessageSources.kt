/*
 * Serializable session route whose only argument is a payload string.
 */
package co.landero.luzia.core.navigation.usersession

import kotlinx.serialization.Serializable

@Serializable
data class MessageSources(val payload: String) : UserSessionRoutes()
