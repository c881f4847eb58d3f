/*
 * Action that starts the invite screen with its decoded Invite route.
 */
package valbenex

import co.landero.luzia.core.navigation.usersession.Invite

data class OnCreate(val routes: Invite) : ViewAction()
