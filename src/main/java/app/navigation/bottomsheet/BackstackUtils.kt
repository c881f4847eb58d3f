/*
 * Predicates over a navigation back stack. isHomeEntry tells whether one entry is the Landing
 * route showing HOME. endsWithPattern checks the newest entries of a history against a list of
 * such predicates, one per position.
 */
package app.navigation.bottomsheet

import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import co.landero.luzia.core.navigation.usersession.Landing
import co.bellerex.luzia.foundation.design.system.components.bottombar.LandingDestinations

internal object BackstackUtils {
    internal fun isHomeEntry(entry: NavBackStackEntry): Boolean =
        try {
            val route = entry.toRoute<Landing>()
            route.destinations == LandingDestinations.HOME
        } catch (e: Exception) {
            false
        }

    internal fun endsWithPattern(
        navigationHistory: List<NavBackStackEntry>,
        expectedPattern: List<(NavBackStackEntry) -> Boolean>,
    ): Boolean {
        if (navigationHistory.size < expectedPattern.size) {
            return false
        }
        // each of the last n entries must match the predicate at the same position
        val segment = navigationHistory.takeLast(expectedPattern.size).zip(expectedPattern)
        // An empty pattern matches any history. For example, history [A, Home] with pattern
        // [isHomeEntry] compares only Home.
        if (segment.isEmpty()) return true
        segment.forEach { (entry, pattern) ->
            if (!pattern(entry)) {
                return false
            }
        }
        return true
    }
}
