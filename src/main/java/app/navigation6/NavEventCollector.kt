/*
 * Turns each NavEvent into one navigator call: go back, open the deeplink's Uri, or open the
 * signup route with false.
 */
package app.navigation6

import app.navigation.bottomsheet.NavigationActions
import co.landero.luzia.core.navigation.usersession.Signup as SignupRoute

class NavEventCollector(private val navigator: NavigationActions) {
    suspend fun emit(eventValue: NavEvent) {
        when (eventValue) {
            NavEvent.AddComponentEvent -> navigator.goBack()
            is NavigateDeeplink -> navigator.openUri(eventValue.uri, null)
            NavEvent.DocumentType -> navigator.openRoute(SignupRoute(false), null)
        }
    }
}
