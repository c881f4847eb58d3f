/*
 * Verifies that hiding a navigation bottom sheet first moves the Material 3 sheet state to Hidden
 * and then asks the navigation actions to go back exactly once. A real NavHostController with a
 * one-destination graph supplies the back-stack entry that NavigationBottomSheetState needs. A
 * recording NavigationActions collects the calls so their kind and count can be asserted.
 */
package app.navigation.bottomsheet

import android.net.Uri
import android.os.Looper
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.ui.unit.Density
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import co.landero.luzia.core.navigation.usersession.Account
import co.landero.luzia.core.navigation.usersession.UserSessionRoutes
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@OptIn(ExperimentalMaterial3Api::class)
@RunWith(RobolectricTestRunner::class)
class NavigationBottomSheetStateTest {
    /**
     * Appends one tag per callback and ignores the arguments, so the test can assert which kind of
     * navigation happened and how many times.
     */
    private class RecordingActions : NavigationActions {
        val calls = mutableListOf<String>()
        override fun goBack() { calls += "back" }
        override fun openRoute(route: NavRoute, builder: NavOptions?) { calls += "route" }
        override fun openUri(uri: Uri, builder: NavOptions?) { calls += "uri" }
        override fun navigateToSession(destination: UserSessionRoutes, flag: Boolean) { calls += "session" }
    }

    @Test
    fun hideSheetHidesTheSheetThenLeavesTheDestination() {
        val navController = NavHostController(RuntimeEnvironment.getApplication())
        navController.navigatorProvider.addNavigator(ComposeNavigator())
        navController.graph = navController.createGraph(startDestination = Account) { composable<Account> {} }
        // Starting Expanded with partial expansion skipped means one hide call must reach Hidden
        // directly; Density(1f) only supplies the unit conversion the constructor takes.
        val sheet = SheetState(skipPartiallyExpanded = true, density = Density(1f), initialValue = SheetValue.Expanded)
        val actions = RecordingActions()
        runBlocking {
            NavigationBottomSheetState(navController.currentBackStackEntry!!, this, sheet, actions).hideSheet()
        }
        assertEquals(SheetValue.Hidden, sheet.currentValue)
        // Exactly one back call and no route, URI or session navigation: the sheet leaves its
        // destination by popping, not by opening another.
        assertEquals(listOf("back"), actions.calls)
        // The sheet's state writes queued work on the main looper (Compose's snapshot manager):
        // run it, or the shared UI dispatcher stays waiting and later tests' compositions stall.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
