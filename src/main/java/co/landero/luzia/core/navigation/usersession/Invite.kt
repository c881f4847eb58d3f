/*
 * Serializable invite route where memberCount is a String, image may be null, and source is a
 * GroupJoinSource.
 */
package co.landero.luzia.core.navigation.usersession

import co.landero.luzia.core.navigation.usersession.model.GroupJoinSource
import kotlinx.serialization.Serializable

@Serializable
data class Invite(
  val cid: String,
  val name: String,
  val memberCount: String,
  val image: String?,
  val source: GroupJoinSource
) : UserSessionRoutes()
