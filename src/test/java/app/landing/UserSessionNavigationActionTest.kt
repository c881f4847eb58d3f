/*
 * Checks that UserSessionNavigationAction, built with each kind from 0 to 8, opens exactly one
 * route per call, in kind order. Recorder keeps only openRoute calls, and back, URI and session
 * navigation are ignored, so they never appear in the list.
 */
package app.landing

import android.net.Uri
import androidx.navigation.NavOptions
import app.navigation.bottomsheet.NavRoute
import app.navigation.bottomsheet.NavigationActions
import co.landero.luzia.core.navigation.usersession.DocumentTool
import co.landero.luzia.core.navigation.usersession.DorreRel
import co.landero.luzia.core.navigation.usersession.MathTool
import co.landero.luzia.core.navigation.usersession.Profile
import co.landero.luzia.core.navigation.usersession.ProfileFill
import co.landero.luzia.core.navigation.usersession.ReferralCode
import co.landero.luzia.core.navigation.usersession.Settings
import co.landero.luzia.core.navigation.usersession.Signup
import co.landero.luzia.core.navigation.usersession.UserSessionRoutes
import co.landero.luzia.core.navigation.usersession.model.ProfileFillPolicy
import org.junit.Assert.assertEquals
import org.junit.Test

class UserSessionNavigationActionTest {
    private class Recorder : NavigationActions {
        val opened = mutableListOf<NavRoute>()
        override fun goBack() = Unit
        override fun openRoute(route: NavRoute, builder: NavOptions?) { opened += route }
        override fun openUri(uri: Uri, builder: NavOptions?) = Unit
        override fun navigateToSession(destination: UserSessionRoutes, flag: Boolean) = Unit
    }

    @Test
    fun eachLandingCallbackOpensItsRouteAndUnknownKindsOpenTheMathTool() {
        val navigator = Recorder()
        (0..8).forEach { kind -> UserSessionNavigationAction(navigator, kind).invoke() }
        // Position i holds the route that kind i opened.
        assertEquals(
            listOf(
                Settings(), DorreRel, Signup(false), Profile, ProfileFill(ProfileFillPolicy.PROFILE_FILL),
                ReferralCode, DocumentTool, MathTool, MathTool,
            ),
            navigator.opened,
        )
    }
}
