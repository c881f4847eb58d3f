/*
 * Builds the landing screen. The view model comes from the back stack entry and is told the screen
 * opened. The bottom bar and the selected tab's content are then drawn from its UI state. Tab taps
 * go back as OnTabSelected, while the view model decides which tab is selected. landingNavigation
 * turns each navigation callback into a call on the shared NavigationActions.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.net.Uri
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import app.challenges.ObserveEvents
import app.landing.LandingActivityCoroutine
import app.landing.LandingScreenNavigation
import app.landing.LandingScreenViewModel
import app.landing.OnTabSelected
import app.landing.UserSessionNavigationAction
import app.navigation.bottomsheet.DefaultStore
import app.navigation.bottomsheet.NavigationActions
import app.ui.compose2.LandingTab
import app.ui.nav2.NavContentLambda
import co.bellerex.luzia.foundation.design.system.components.bottombar.LandingDestinations
import co.landero.luzia.core.navigation.usersession.ImagineTool
import co.landero.luzia.core.navigation.usersession.Landing
import co.landero.luzia.core.navigation.usersession.DynamicTool
import co.landero.luzia.core.navigation.usersession.Vision
import co.landero.luzia.core.navigation.usersession.Web

/**
 * Holds the landing composable and its two private helpers, and keeps no state of its own.
 */
object SqlStatementFactory {

    /**
     * The landing screen: the content of the selected tab above a bottom bar with one item per tab.
     * [destinations] is the tab the landing route asks for; the route's review flag asks Play for
     * the in-app review once.
     */
    @Composable
    fun LandingScreen(backStackEntry: NavBackStackEntry, destinations: LandingDestinations) {
        // Keyed to backStackEntry, so the view model lives as long as this navigation entry rather
        // than this composition.
        val viewModel: LandingScreenViewModel = hiltViewModel(backStackEntry)
        // The Landing route's arguments are decoded once per back stack entry, not on every
        // recomposition.
        val showInAppReview = remember(backStackEntry) { backStackEntry.toRoute<Landing>().showAInAppReview }
        // onOpened runs on first composition. It runs again whenever destinations or the view
        // model changes, each time with the same review flag.
        LaunchedEffect(viewModel, destinations) {
            viewModel.onOpened(destinations, showInAppReview)
        }
        val activity = LocalContext.current.findActivity()
        // The helper is remembered per activity, so recompositions reuse the same instance.
        ObserveEvents(viewModel, remember(activity) { LandingActivityCoroutine(activity) })

        // The value read here must be a NavigationActions, or this cast throws during composition.
        val navigator = DefaultStore.DEFAULT_STORE.current as NavigationActions
        // Remembered per navigator, so the callbacks in LandingScreenNavigation keep their
        // identity across recompositions.
        val navigation = remember(navigator) { landingNavigation(navigator) }
        // The tab the user has just picked, until its content has been shown once.
        val pendingSelection = remember { mutableStateOf<LandingTab?>(null) }
        // Each new UI state recomposes the scaffold, so the tabs, badges and selected tab follow
        // the latest state.
        val state by viewModel.uiState.state.collectAsState()

        Scaffold(
            bottomBar = {
                NavigationBar(Modifier.testTag("landingBottomBar")) {
                    // One item per entry of state.tabs, in list order. An empty list gives an
                    // empty bar.
                    state.tabs.forEach { tab ->
                        val selected = tab == state.selectedTab
                        // selected comes from state.selectedTab, not from the tap. onClick only
                        // records pendingSelection and sends OnTabSelected, so the highlight moves
                        // once the view model's state names the new tab.
                        NavigationBarItem(
                            selected = selected,
                            onClick = {
                                pendingSelection.value = tab
                                viewModel.onAction(OnTabSelected(tab))
                            },
                            icon = {
                                BadgedBox(badge = { if (tab in state.badges) Badge() }) {
                                    // The selected tab draws selectedIconId and the others draw
                                    // iconId. The badge dot shows whenever the tab is in
                                    // state.badges.
                                    Icon(painterResource(if (selected) tab.selectedIconId else tab.iconId),
                                        contentDescription = null)
                                }
                            },
                            label = { Text(stringResource(tab.label)) },
                            modifier = Modifier.testTag(tab.testTag),
                        )
                    }
                }
            },
        ) { padding ->
            Box(Modifier.fillMaxSize().padding(padding)) {
                // The selected tab's content sits inside the scaffold padding, so it ends above
                // the bottom bar.
                NavContentLambda(pendingSelection, navigation, viewModel, 2).Content(state.selectedTab)
            }
        }
    }

    /** The landing's navigation: each callback opens its route through [navigator]. */
    private fun landingNavigation(navigator: NavigationActions) = LandingScreenNavigation(
        onNavigateToSettings = UserSessionNavigationAction(navigator, 0)::invoke,
        onNavigateToImagine = { prompt -> navigator.openRoute(ImagineTool(prompt), null) },
        onNavigateToVision = { navigator.openRoute(Vision(), null) },
        onNavigateToDocumentTool = UserSessionNavigationAction(navigator, 6)::invoke,
        onNavigateToMathTool = UserSessionNavigationAction(navigator, 7)::invoke,
        onNavigateToWeb = { url -> navigator.openRoute(Web(url), null) },
        onNavigateToDorreRel = UserSessionNavigationAction(navigator, 1)::invoke,
        onNavigateToSignup = UserSessionNavigationAction(navigator, 2)::invoke,
        onNavigateToProfile = UserSessionNavigationAction(navigator, 3)::invoke,
        onLinkClicked = { link -> navigator.openUri(Uri.parse(link), null) },
        onNavigateToProfileWizard = UserSessionNavigationAction(navigator, 4)::invoke,
        onNavigateToReferral = UserSessionNavigationAction(navigator, 5)::invoke,
        onNavigateToDynamicTools = { toolId, source -> navigator.openRoute(DynamicTool(toolId, source), null) },
    )

    /**
     * Follows baseContext through nested ContextWrappers. A wrapper around a wrapper around an
     * Activity returns that Activity after two steps, and a chain ending in any other Context
     * returns null.
     */
    private fun Context.findActivity(): Activity? = when (this) {
        is Activity -> this
        is ContextWrapper -> baseContext.findActivity()
        else -> null
    }
}
