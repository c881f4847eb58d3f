/*
 * Serializable UserSessionRoutes destination carrying a channel id and a group name.
 */
package co.landero.luzia.core.navigation.usersession

import kotlinx.serialization.Serializable

@Serializable
data class GetStreamRenameGroup(val channelId: String, val name: String) :
  UserSessionRoutes()
