/*
 * Renders nothing until a start destination arrives. It then draws the themed navigation content
 * with a level-up snackbar host over it and starts three collectors. One records every back stack
 * entry, one routes the supplied destination strings, and one turns host view model events into
 * navigation, deep links or snackbars.
 */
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
import app.home.DeeplinkReceivedEvent
import app.home.NavigateToRouteEvent
import app.home.HomeViewModel
import app.home.PlaybackMonitor
import co.landero.luzia.core.navigation.usersession.Landing
import co.landero.luzia.core.navigation.usersession.Signup
import app.theme.ThemeViewModel
import channel.ChannelConfig
import co.landero.luzia.core.navigation.usersession.ChatDetail
import co.landero.luzia.core.navigation.usersession.UserSessionRoutes
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import routes.NavigationRouteRecorder
import theme.SavedTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.home.GamificationLevelUpEvent
import app.home.OnDismissRewardEvent
import app.home.ShowOverlayLuziaInfoScreen
import co.landero.luzia.R
import co.landero.luzia.core.navigation.usersession.OverlayLuziaInfo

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
    // This value is null until the start flow has one, and the let below composes nothing while it
    // is null.
    val startDestination by startDestinationFlow.collectAsState()
    val navController = rememberNavController()
    // The theme chosen on the theme screen (ThemeSelect) applies to the whole host.
    val themeSettings: ThemeViewModel = hiltViewModel()
    // Keying remember on the view model keeps the same theme flow across recompositions, and 0 is
    // the priority used until the flow first emits.
    val themePriority by remember(themeSettings) { themeSettings.settingsRepository.theme() }.collectAsState(0)
    startDestination?.let { start ->
        val levelUp = remember { SnackbarHostState() }
        // The Box comes after the content and fills the screen, so the snackbar is drawn on top at
        // the bottom centre.
        SavedTheme(themePriority) { ChannelConfig.Content(navController, sessionState, {}, deeplinkHandler, true,
            start); Box(Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) { SnackbarHost(levelUp) } }
        // Each entry the host moves to is recorded for the navigation ad rules (NavigationAdManager).
        val component = (LocalContext.current as NavHostActivity).generatedComponent() as ComponentImpl
        // Keyed on the controller, so collection starts once and lasts while this composition
        // keeps the same controller.
        LaunchedEffect(navController) { navController.currentBackStackEntryFlow.collect((
            component.provideRouteRecorderProvider.get() as NavigationRouteRecorder)::record) }
        LaunchedEffect(navController) {
            destinations.collect { destination ->
                val personalityId = destination.removePrefix("personalities/")
                // Example: personalities/42 loses its prefix and opens the chat of personality 42.
                // A string without the prefix stays unchanged and goes to the deep link handler.
                if (personalityId != destination) {
                    navController.navigate(ChatDetail(personalityId = personalityId, isLannoTor = false))
                } else {
                    deeplinkHandler.handle(navController, Uri.parse(destination), null)
                }
            }
        }
        // The host view model's events: AppsFlyer links (a deep link opens; a group invite opens Invite while group
        // chats are on), a pending reward's level-up notice, whose button claims it (PermissionCheckEffect), the
        // overlay offer that claim opens while it is promoted, and a session that ended, which leaves the signed-in
        // screens for Signup.
        val host: HomeViewModel = hiltViewModel()
        val context = LocalContext.current
        val hostEvents by host.events.observeState().collectAsState()
        // Keyed on the events value, so each new value cancels the running effect, including a
        // snackbar still waiting, and then handles every event of the new value.
        LaunchedEffect(hostEvents) {
            hostEvents.forEach { event ->
                host.handleEvent(event) {
                    // Events of any other type match no branch and do nothing here.
                    when (it) {
                        is DeeplinkReceivedEvent -> deeplinkHandler.handle(navController, Uri.parse(it.deeplink), null)
                        is NavigateToRouteEvent -> navController.navigate(it.routes)
                        is GamificationLevelUpEvent -> if (levelUp.showSnackbar(context.getString(
                            R.string.gamification_asking_badge_tooltip, it.points),
                            context.getString(R.string.reward_claim),
                            duration = SnackbarDuration.Long) == SnackbarResult.ActionPerformed)
                            host.onAction(OnDismissRewardEvent(it.id))
                        // This branch matches by equality with the shared instance, not by type.
                        ShowOverlayLuziaInfoScreen.instance -> navController.navigate(OverlayLuziaInfo)
                        // A session still missing when the event is handled (not the start's first read) ends the signed-in screens.
                        PlaybackMonitor -> if (host.userSessionManager.sessionFlow.first() == null &&
                            runCatching { navController.getBackStackEntry<Landing>() }.isSuccess)
                            navController.navigate(Signup(false)) { popUpTo(0) }
                    }
                }
            }
        }
    }
}
