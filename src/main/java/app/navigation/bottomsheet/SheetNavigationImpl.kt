/*
 * Forwards the sheet's navigation requests to a NavHostController. Routes and back presses go
 * straight to the controller, while URIs go to DeeplinkHandler together with the controller.
 */
package app.navigation.bottomsheet

import android.net.Uri
import app.deeplink.DeeplinkHandler
import co.landero.luzia.core.navigation.usersession.UserSessionRoutes
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions

internal class SheetNavigationImpl(
    val navController: NavHostController,
    private val deepLinkHandler: DeeplinkHandler
) : NavigationActions {

    override fun navigateToSession(
        route: UserSessionRoutes,
        clearBackStack: Boolean
    ) {
        // With clearBackStack, popUpTo the graph id with inclusive set removes every existing
        // entry before the session route is pushed. Back then cannot return to earlier screens.
        navController.navigate(route) { if (clearBackStack) popUpTo(navController.graph.id) { inclusive = true } }
    }

    override fun openUri(
        uri: Uri,
        builderAction: NavOptions?
    ) {
        deepLinkHandler.handle(navController, uri, builderAction)
    }

    override fun openRoute(route: NavRoute, builderAction: NavOptions?) {
        navController.navigate(route, builderAction)
    }

    override fun goBack() {
        navController.popBackStack()
    }
}
