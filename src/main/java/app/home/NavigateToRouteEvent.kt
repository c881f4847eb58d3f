/*
 * Screen event with an Invite route, which SessionEventHandler passes to
 * NavigationActions.navigate.
 */
package app.home

import co.landero.luzia.core.navigation.usersession.Invite

data class NavigateToRouteEvent(val routes: Invite) : ScreenEvent() {
    override fun toString(): String = "OnNavigateToRoute(routes=$routes)"
}
