package co.landero.luzia.ui

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.rememberNavController
import app.compose4.SessionState
import app.deeplink.DeeplinkHandler
import app.di.ComponentImpl
import app.theme.ThemeViewModel
import channel.ChannelConfig
import co.landero.luzia.core.navigation.usersession.ChatDetail
import co.landero.luzia.core.navigation.usersession.UserSessionRoutes
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emptyFlow
import routes.NavigationRouteRecorder
import theme.SavedTheme

/**
 * What NavHostActivity shows: the navigation host, started at the destination
 * InitialDestinationResolver decides, once it is known (the splash screen stays up until then).
 * The destinations the launching intent names follow in order: "personalities/<id>" opens that
 * personality's chat, anything else is a deep link.
 */
@Composable
fun App(
    startDestinationFlow: StateFlow<UserSessionRoutes?>,
    deeplinkHandler: DeeplinkHandler,
    sessionState: SessionState = remember { SessionState() },
    destinations: Flow<String> = emptyFlow(),
) {
    val startDestination by startDestinationFlow.collectAsState()
    val navController = rememberNavController()
    // The theme chosen on the theme screen (ThemeSelect) applies to the whole host.
    val themeSettings: ThemeViewModel = hiltViewModel()
    val themePriority by remember(themeSettings) { themeSettings.settingsRepository.theme() }.collectAsState(0)
    startDestination?.let { start ->
        SavedTheme(themePriority) { ChannelConfig.Content(navController, sessionState, {}, deeplinkHandler, true, start) }
        // Each entry the host moves to is recorded for the navigation ad rules (NavigationAdManager).
        val component = (LocalContext.current as NavHostActivity).generatedComponent() as ComponentImpl
        LaunchedEffect(navController) { navController.currentBackStackEntryFlow.collect((component.provideRouteRecorderProvider.get() as NavigationRouteRecorder)::record) }
        LaunchedEffect(navController) {
            destinations.collect { destination ->
                val personalityId = destination.removePrefix("personalities/")
                if (personalityId != destination) {
                    navController.navigate(ChatDetail(personalityId = personalityId, isLannoTor = false))
                } else {
                    deeplinkHandler.handle(navController, Uri.parse(destination), null)
                }
            }
        }
    }
}
