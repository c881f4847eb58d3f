package app.navigation.bottomsheet

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.navigation.NavBackStackEntry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Holds what a bottom-sheet destination needs to close itself: its back stack entry, a coroutine
 * scope, the sheet state and the navigation actions that hideSheet uses.
 */
@OptIn(ExperimentalMaterial3Api::class)
data class NavigationBottomSheetState(
    val backstackEntry: NavBackStackEntry,
    val coroutineScope: CoroutineScope,
    val bottomSheetState: SheetState,
    val navigation: NavigationActions,
) {
    fun hideSheet() {
        // Returns at once. The back navigation runs only after hide() completes, and is skipped if
        // the scope is cancelled first.
        coroutineScope.launch {
            // wait for the sheet to be hidden before leaving the destination
            bottomSheetState.hide()
            navigation.goBack()
        }
    }

}
