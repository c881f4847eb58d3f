/*
 * Session event that carries the Invite route for joining a group.
 */
package app.home2

import co.landero.luzia.core.navigation.usersession.Invite

data class NavigateToJoinGroup(val routes: Invite) : SessionBase()
