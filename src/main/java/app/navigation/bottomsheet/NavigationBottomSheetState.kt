package app.navigation.bottomsheet

import Q0.C2_2
import androidx.navigation.NavBackStackEntry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Bundles what a sheet destination needs to close itself: its back-stack entry, a scope to launch
 * in, the sheet state and the navigation actions.
 */
data class NavigationBottomSheetState(
    val backstackEntry: NavBackStackEntry,
    val coroutineScope: CoroutineScope,
    val bottomSheetState: C2_2,
    val navigation: NavigationActions,
) {
    fun hideSheet() {
        coroutineScope.launch {
            // wait for the sheet to be hidden before leaving the destination
            bottomSheetState.b()
            // Runs only after the hide call above returns, so the destination is popped once the
            // sheet is out of view.
            navigation.goBack()
        }
    }

}
