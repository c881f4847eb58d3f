/*
 * Holds a growing history of back stack entries in a state flow that observers collect.
 */
package routes

import androidx.navigation.NavBackStackEntry
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Keeps the back stack entries the user navigated through, oldest first, so the navigation ad
 * rules can look at the latest routes.
 */
class NavigationRouteRecorder {
    /**
     * Nothing removes entries, so the list keeps growing with every recorded navigation.
     */
    private val routes = MutableStateFlow<List<NavBackStackEntry>>(emptyList())

    /** The recorded entries; every new entry emits the whole list again. */
    val state: StateFlow<List<NavBackStackEntry>> = routes

    /** Appends [entry] after the entries recorded so far. */
    fun record(entry: NavBackStackEntry) {
        // Builds a new, longer list, so the flow always sees a changed value and emits. A
        // duplicate entry is appended again, not merged.
        routes.value = routes.value + entry
    }
}
