/*
 * Hosts the favorites screen in a modal bottom sheet that has no half-expanded stop and is tied to
 * a navigation back stack entry. A NavigationBottomSheetState built from the entry, coroutine
 * scope, sheet state and navigation actions is remembered and handed to the sheet content, and
 * dismissing the sheet calls its dismiss.
 */
package app.favorites

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import app.navigation.bottomsheet.DefaultStore
import app.navigation.bottomsheet.NavigationBottomSheetState
import app.theme.AppTheme
import app.ui.bottomSheetInsets

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FavoritesScreenContent(backstackEntry: NavBackStackEntry) {
    val navActions = DefaultStore.current
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()
    // Keyed on all four inputs, so a new entry or sheet state rebuilds it instead of reusing a
    // stale one.
    val navigationBottomSheetState = remember(scope, sheetState, navActions, backstackEntry) {
        NavigationBottomSheetState(
            backstackEntry = backstackEntry,
            scope = scope,
            sheetState = sheetState,
            navActions = navActions,
        )
    }
    val containerColor = AppTheme.colors.background.primary
    // Remembered so the sheet gets the same lambda across recompositions while the state is
    // unchanged.
    val onDismiss = remember(navigationBottomSheetState) { { navigationBottomSheetState.dismiss() } }

    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = Modifier.bottomSheetInsets(),
        sheetState = sheetState,
        containerColor = containerColor,
        dragHandle = null,
    ) {
        ModalBottomSheetContent(navigationBottomSheetState)
    }
}
