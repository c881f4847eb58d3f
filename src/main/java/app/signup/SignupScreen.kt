/*
 * Maps each navigation event of the sign-in landing route to a navigator call. Before opening an
 * optional destination, it checks that the entry's navigation graph registers it. The navigator
 * comes from DefaultStore and is cast to NavigationActions; the Back branch casts it further to
 * SheetNavigationImpl to read its NavController. Any other implementation therefore throws
 * ClassCastException at those casts.
 */
package app.signup

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import app.auth.events.LandingRoute
import app.auth.navigation.AnalyticsNavigationEvent
import app.navigation.bottomsheet.DefaultStore
import app.navigation.bottomsheet.NavigationActions
import app.navigation.bottomsheet.SheetNavigationImpl
import co.bellerex.luzia.foundation.design.system.components.bottombar.LandingDestinations
import co.landero.luzia.core.navigation.usersession.Landing
import co.landero.luzia.core.navigation.usersession.PrivacyPolicy
import co.landero.luzia.core.navigation.usersession.PrivacyPolicyTerms
import co.landero.luzia.core.navigation.usersession.ProfileFill
import co.landero.luzia.core.navigation.usersession.UserSessionRoutes
import co.landero.luzia.core.navigation.usersession.model.ProfileFillPolicy
import util.findActivity

/**
 * The Signup route: the sign-in landing screen ([LandingRoute] over AuthLandingViewModel). Signed
 * in, it starts over at the landing screen, or at the profile wizard when the profile still lacks
 * a name or birthdate; the legal links open their routes. A destination the navigation host does
 * not register is not opened (signed in, the landing screen stands in for the wizard). Back leaves
 * the app when nothing is under the screen (the host's start, or after a sign-out), else goes back.
 */
@Composable
fun SignupScreen(backStackEntry: NavBackStackEntry) {
    val navigator = DefaultStore.DEFAULT_STORE.current as NavigationActions
    // Read during composition because the event lambda below runs outside it and cannot read
    // LocalContext itself.
    val context = LocalContext.current
    LandingRoute { event ->
        when (event) {
            AnalyticsNavigationEvent.Home -> {
                navigator.navigateToSession(Landing(LandingDestinations.HOME), true)
                // Notifications off and no rationale due: the permission prompt opens over home.
                val activity = findActivity(context)
                // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices
                // never open the prompt. The route is opened after the navigation to home, so it
                // lands on top of home.
                if (android.os.Build.VERSION.SDK_INT >= 33 && activity.checkSelfPermission(
                    android.Manifest.permission.POST_NOTIFICATIONS) !=
                    android.content.pm.PackageManager.PERMISSION_GRANTED &&
                    !activity.shouldShowRequestPermissionRationale(
                        android.Manifest.permission.POST_NOTIFICATIONS)) navigator.openRoute(
                        co.landero.luzia.core.navigation.usersession.NotificationPermission(), null)
            }
            // Welcome and Onboarding share one outcome: the profile wizard with the after-sign-up
            // policy.
            AnalyticsNavigationEvent.Welcome,
            AnalyticsNavigationEvent.Onboarding -> {
                val wizard = ProfileFill(ProfileFillPolicy.AFTER_SIGN_UP)
                // When the graph has no node for the wizard, the user is sent to the Home landing
                // instead. The second argument is true here, as on the Home path.
                navigator.navigateToSession(if (backStackEntry.hosts(wizard)) wizard
                    else Landing(LandingDestinations.HOME), true)
            }
            // If the graph lacks the policy route, the tap does nothing. The second argument is
            // false, unlike on the sign-in paths.
            AnalyticsNavigationEvent.PrivacyPolicy ->
                if (backStackEntry.hosts(PrivacyPolicy)) navigator.navigateToSession(PrivacyPolicy, false)
            // Same rule as the policy link: an unregistered terms route leaves the tap without
            // effect.
            AnalyticsNavigationEvent.Terms ->
                if (backStackEntry.hosts(PrivacyPolicyTerms)) navigator.navigateToSession(PrivacyPolicyTerms, false)
            AnalyticsNavigationEvent.Back ->
                if ((navigator as SheetNavigationImpl).navController.previousBackStackEntry == null)
                    findActivity(context).finish() else navigator.goBack()
        }
    }
}

/** Whether the navigation graph of this entry has a destination for [route]. */
private fun NavBackStackEntry.hosts(route: UserSessionRoutes): Boolean =
    destination.parent?.findNode(route) != null
