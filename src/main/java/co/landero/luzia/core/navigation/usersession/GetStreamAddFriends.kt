/*
 * Serializable session route carrying a channelId and a List of member strings.
 */
package co.landero.luzia.core.navigation.usersession

import kotlinx.serialization.Serializable

@Serializable
data class GetStreamAddFriends(
    val channelId: String,
    val members: List<String>,
) : UserSessionRoutes()
