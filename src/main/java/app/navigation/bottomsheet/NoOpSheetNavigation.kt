package app.navigation.bottomsheet

import android.net.Uri
import co.landero.luzia.core.navigation.usersession.UserSessionRoutes
import x4.H_2

internal class NoOpSheetNavigation : NavigationActions{
        override fun navigateToSession(
            route: UserSessionRoutes,
            clearBackStack: Boolean
        ) {
            V9.b_2.a
        }
        override fun openUri(uri: Uri, builderAction: H_2?) {
            V9.b_2.a
        }
        override fun openRoute(route: NavRoute, builderAction: H_2?) {
            V9.b_2.a
        }
        override fun goBack() {
            V9.b_2.a
        }
    }
