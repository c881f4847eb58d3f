package co.landero.luzia.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.navigation.compose.rememberNavController
import app.compose4.SessionState
import app.deeplink.DeeplinkHandler
import channel.ChannelConfig
import co.landero.luzia.core.navigation.usersession.UserSessionRoutes
import kotlinx.coroutines.flow.StateFlow

/**
 * What NavHostActivity shows: the navigation host, started at the destination
 * InitialDestinationResolver decides, once it is known (the splash screen stays up until then).
 */
@Composable
fun App(
    startDestinationFlow: StateFlow<UserSessionRoutes?>,
    deeplinkHandler: DeeplinkHandler,
    sessionState: SessionState = remember { SessionState() },
) {
    val startDestination by startDestinationFlow.collectAsState()
    val navController = rememberNavController()
    startDestination?.let { start ->
        ChannelConfig.Content(navController, sessionState, {}, deeplinkHandler, true, start)
    }
}
