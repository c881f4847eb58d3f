package app.navigation.bottomsheet

import android.net.Uri
import app.deeplink.DeeplinkHandler
import co.landero.luzia.core.navigation.usersession.UserSessionRoutes
import x4.E_2
import x4.H_2

/**
 * Forwards each navigation action to the wrapped controller. Deep links are routed through the
 * handler, so URI parsing stays out of this class.
 */
internal class SheetNavigationImpl(
    private val navController: E_2,
    private val deepLinkHandler: DeeplinkHandler
) : NavigationActions {

    override fun navigateToSession(
        route: UserSessionRoutes,
        clearBackStack: Boolean
    ) {
        x4.q_2.c(navController, route, clearBackStack)
    }

    override fun openUri(
        uri: Uri,
        builderAction: H_2?
    ) {
        deepLinkHandler.handle(navController, uri, builderAction)
    }

    override fun openRoute(route: NavRoute, builderAction: H_2?) {
        // The trailing 4 is passed through unchanged to the shared helper together with the route
        // and builder.
        x4.q_2.a(navController, route, builderAction, 4)
    }

    override fun goBack() {
        // Pops a single entry from the wrapped controller's back stack.
        navController.b()
    }
}
