/*
 * Shows the landing screen for a navigation entry. It decodes the entry's route as Landing, then
 * passes the entry and its destinations to SqlStatementFactory.LandingScreen.
 */
package app.landing

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import app.util.SqlStatementFactory
import co.landero.luzia.core.navigation.usersession.Landing

object UserSessionDestination {

    @Composable
    fun AnimatedContentScope.Content(backStackEntry: NavBackStackEntry) {
        val navArgs = backStackEntry.toRoute<Landing>()
        SqlStatementFactory.LandingScreen(backStackEntry, navArgs.destinations)
    }
}
