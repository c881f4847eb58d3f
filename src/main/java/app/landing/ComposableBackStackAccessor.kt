/*
 * Turns one MutableState into a no-argument function whose action is picked by kind. Kind 0 reads
 * the selected tab, kind 1 writes null, kind 2 writes true and kinds 3 to 5 write false, each of
 * these returning Unit. Any other kind filters a back stack list down to composable destinations.
 */
package app.landing

import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import app.landing.LandingScreenViewState

class ComposableBackStackAccessor(
    private val backStack: MutableState<Any?>,
    private val kind: Int,
) : () -> Any? {
    // kind selects which read or write is done on the captured state
    override fun invoke(): Any? = when (kind) {
        0 -> (backStack.value as LandingScreenViewState).selectedTab
        1 -> {
            backStack.value = null
            Unit
        }
        2 -> {
            backStack.value = true
            Unit
        }
        3 -> {
            backStack.value = false
            Unit
        }
        4 -> {
            backStack.value = false
            Unit
        }
        5 -> {
            backStack.value = false
            Unit
        }
        else -> (backStack.value as List<NavBackStackEntry>).filter { it.destination.navigatorName == "composable" }
    }
}
