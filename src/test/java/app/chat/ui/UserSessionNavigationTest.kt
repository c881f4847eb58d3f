/*
 * Checks that UserSessionNavigation turns each of four numeric kinds into exactly one navigator
 * call: three of them open routes and one goes back. Recorder keeps every openRoute call with its
 * options and counts goBack calls. This lets the test check both the order of the opened routes
 * and which of them carried NavOptions.
 */
package app.chat.ui

import android.net.Uri
import androidx.navigation.NavOptions
import app.navigation.bottomsheet.NavRoute
import app.navigation.bottomsheet.NavigationActions
import co.landero.luzia.core.navigation.usersession.Gamification
import co.landero.luzia.core.navigation.usersession.Settings
import co.landero.luzia.core.navigation.usersession.ThemeSelect
import co.landero.luzia.core.navigation.usersession.UserSessionRoutes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The (navigator, kind) navigation action of the profile and settings screens. */
class UserSessionNavigationTest {
    /**
     * openUri and navigateToSession do nothing and record nothing.
     */
    private class Recorder : NavigationActions {
        val opened = mutableListOf<Pair<NavRoute, NavOptions?>>()
        var backs = 0
        override fun goBack() { backs++ }
        override fun openRoute(route: NavRoute, builder: NavOptions?) { opened += route to builder }
        override fun openUri(uri: Uri, builder: NavOptions?) {}
        override fun navigateToSession(destination: UserSessionRoutes, flag: Boolean) {}
    }

    @Test
    fun theThemeRouteOpensSingleTopWhileOtherRoutesAndBackTakeNoOptions() {
        val nav = Recorder()
        UserSessionNavigation(nav, 20).invoke()
        UserSessionNavigation(nav, 2).invoke()
        UserSessionNavigation(nav, 10).invoke()
        UserSessionNavigation(nav, 6).invoke()

        // Settings() is compared by equality, so the opened route must be a Settings with default
        // arguments.
        assertEquals(listOf<NavRoute>(ThemeSelect, Gamification, Settings()), nav.opened.map { it.first })
        // Only the theme route carries options, and they ask for a single-top launch; the
        // gamification route passes null.
        assertTrue(nav.opened[0].second!!.shouldLaunchSingleTop())
        assertNull(nav.opened[1].second)
        assertEquals(1, nav.backs)
    }
}
