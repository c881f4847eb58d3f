package channel

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import app.compose4.SessionState
import app.deeplink.DeeplinkHandler
import app.landing.UserSessionDestination
import app.navigation.bottomsheet.DefaultStore
import app.navigation.bottomsheet.SheetNavigationImpl
import app.profileview.ProfileScreen
import app.settings.SettingsScreen
import co.bellerex.luzia.foundation.design.system.components.bottombar.LandingDestinations
import co.landero.luzia.core.navigation.usersession.Landing
import co.landero.luzia.core.navigation.usersession.Profile
import co.landero.luzia.core.navigation.usersession.Settings
import co.landero.luzia.core.navigation.usersession.UserSessionRoutes

/**
 * The app's navigation host: a NavHost over the typed user-session routes, each drawn by the
 * route body the tree has for it. The start is the landing screen on its home tab unless the
 * caller knows better (InitialDestinationResolver). The screens reach the sheet navigation through
 * DefaultStore.DEFAULT_STORE.
 */
object ChannelConfig {

    @Composable
    fun Content(
        navController: NavHostController,
        sessionState: SessionState,
        onClick: () -> Unit,
        deeplinkHandler: DeeplinkHandler,
        dismissible: Boolean,
        startDestination: UserSessionRoutes = Landing(LandingDestinations.HOME),
    ) {
        CompositionLocalProvider(DefaultStore.DEFAULT_STORE provides SheetNavigationImpl(navController, deeplinkHandler)) {
            NavHost(navController = navController, startDestination = startDestination) {
                composable<Landing> { entry ->
                    with(UserSessionDestination) { Content(entry) }
                }
                composable<Settings> { entry -> SettingsScreen(entry) }
                composable<Profile> { entry -> ProfileScreen(entry) }
            }
        }
    }
}
