/*
 * Shows a navigation destination in a modal bottom sheet that has no drag handle and opens
 * straight to full height. A NavigationBottomSheetState built from the back stack entry, a
 * composition-bound scope, the sheet state and the navigation actions handles dismiss requests,
 * while the content's close callback navigates back directly.
 */
package app.navigation.retry

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import app.navigation.bottomsheet.LocalNavigationActions
import app.navigation.bottomsheet.NavigationBottomSheetState
import app.sheet.SheetContent
import app.theme.AppTheme
import app.ui.modifier.sheetInsetsPadding

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ModalSheetContent(backstackEntry: NavBackStackEntry) {
    val navigationActions = LocalNavigationActions.current
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val coroutineScope = rememberCoroutineScope()
    // Keyed on all four inputs, so a change in any one of them creates a new state object.
    val bottomSheetState = remember(coroutineScope, sheetState, navigationActions, backstackEntry) {
        NavigationBottomSheetState(backstackEntry, coroutineScope, sheetState, navigationActions)
    }
    ModalBottomSheet(
        modifier = Modifier.sheetInsetsPadding(),
        containerColor = AppTheme.colors.background.primary,
        onDismissRequest = remember(bottomSheetState) { { bottomSheetState.dismiss() } },
        sheetState = sheetState,
        dragHandle = null,
    ) {
        val actions = LocalNavigationActions.current
        SheetContent(onClose = remember(actions) { { actions.navigateBack() } })
    }
}
