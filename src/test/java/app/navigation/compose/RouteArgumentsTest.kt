/*
 * Checks toRoute, which rebuilds a typed route object from a back-stack entry's saved arguments.
 * Two serializable routes are registered with a Compose navigator. The start entry decodes to its
 * default tab, and after navigating to DetailRoute the new entry decodes with its Int id and null
 * title intact.
 */
package app.navigation.compose

import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import org.robolectric.RuntimeEnvironment
import kotlinx.serialization.Serializable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@Serializable
data class StartRoute(val tab: String = "home")

/**
 * The nullable title checks that a null argument survives being written into the entry and decoded
 * back.
 */
@Serializable
data class DetailRoute(val id: Int, val title: String?)

@RunWith(RobolectricTestRunner::class)
class RouteArgumentsTest {
    @Test
    fun routeIsDecodedFromTheBackStackEntryArguments() {
        val navController = NavHostController(RuntimeEnvironment.getApplication())
        navController.navigatorProvider.addNavigator(ComposeNavigator())
        navController.graph = navController.createGraph(startDestination = StartRoute()) {
            composable<StartRoute> {}
            composable<DetailRoute> {}
        }
        assertEquals(StartRoute(), toRoute(navController.currentBackStackEntry!!, StartRoute::class))

        navController.navigate(DetailRoute(7, null))
        assertEquals(DetailRoute(7, null), toRoute(navController.currentBackStackEntry!!, DetailRoute::class))
    }
}
