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
import app.featureflags.FeatureFlag2
import app.featureflags.FeatureFlagResolver
import app.home.DeeplinkReceivedEvent
import app.home.NavigateToRouteEvent
import app.models.AnalyticsEventHub
import navhost.NavHostViewModel
import app.theme.ThemeViewModel
import channel.ChannelConfig
import co.landero.luzia.core.navigation.usersession.ChatDetail
import co.landero.luzia.core.navigation.usersession.UserSessionRoutes
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emptyFlow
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
    val startDestination by startDestinationFlow.collectAsState()
    val navController = rememberNavController()
    // The theme chosen on the theme screen (ThemeSelect) applies to the whole host.
    val themeSettings: ThemeViewModel = hiltViewModel()
    val themePriority by remember(themeSettings) { themeSettings.settingsRepository.theme() }.collectAsState(0)
    startDestination?.let { start ->
        val levelUp = remember { SnackbarHostState() }
        SavedTheme(themePriority) { ChannelConfig.Content(navController, sessionState, {}, deeplinkHandler, true,
            start); Box(Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) { SnackbarHost(levelUp) } }
        // Each entry the host moves to is recorded for the navigation ad rules (NavigationAdManager).
        val component = (LocalContext.current as NavHostActivity).generatedComponent() as ComponentImpl
        LaunchedEffect(navController) { navController.currentBackStackEntryFlow.collect((
            component.provideRouteRecorderProvider.get() as NavigationRouteRecorder)::record) }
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
        // AppsFlyer links (LuziaApplication's AppsFlyerStartJob posts them to the hub), mapped by GroupJoinLinkMapper:
        // a deep link opens; a group invite opens Invite while group chats are on.
        val host: NavHostViewModel = hiltViewModel()
        LaunchedEffect(navController) {
            val flags = component.singletonComponent.featureFlagResolverProvider.get() as FeatureFlagResolver
            (component.singletonComponent.appsFlyerInitializeUseCaseProvider.get() as AnalyticsEventHub)
                .events.collect { link ->
                when (val event = host.groupJoinLinks(
                    flags.resolveBooleanAsync(FeatureFlag2.GroupChatsEnabled) == true, link)) {
                    is DeeplinkReceivedEvent -> deeplinkHandler.handle(navController, Uri.parse(event.deeplink), null)
                    is NavigateToRouteEvent -> navController.navigate(event.routes)
                }
            }
        }
        // The host view model's events: a pending reward's level-up notice,
        // whose button claims it (PermissionCheckEffect), and the overlay offer that claim opens while it is promoted.
        val context = LocalContext.current
        val hostEvents by host.events.observeState().collectAsState()
        LaunchedEffect(hostEvents) {
            hostEvents.forEach { event ->
                host.events.handleEvent(event) {
                    when (it) {
                        is GamificationLevelUpEvent -> if (levelUp.showSnackbar(context.getString(
                            R.string.gamification_asking_badge_tooltip, it.points),
                            context.getString(R.string.reward_claim),
                            duration = SnackbarDuration.Long) == SnackbarResult.ActionPerformed)
                            host.onViewEvent(OnDismissRewardEvent(it.id))
                        ShowOverlayLuziaInfoScreen.instance -> navController.navigate(OverlayLuziaInfo)
                    }
                }
            }
        }
    }
}
