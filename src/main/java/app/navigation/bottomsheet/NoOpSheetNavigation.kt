/*
 * Implements every NavigationActions method as a no-op. Callers can request session, URI, route
 * and back navigation with no effect and no controller behind it.
 */
package app.navigation.bottomsheet

import android.net.Uri
import co.landero.luzia.core.navigation.usersession.UserSessionRoutes
import androidx.navigation.NavOptions

internal class NoOpSheetNavigation : NavigationActions{
        override fun navigateToSession(
            route: UserSessionRoutes,
            clearBackStack: Boolean
        ) {
            Unit
        }
        override fun openUri(uri: Uri, builderAction: NavOptions?) {
            Unit
        }
        override fun openRoute(route: NavRoute, builderAction: NavOptions?) {
            Unit
        }
        override fun goBack() {
            Unit
        }
    }
