/*
 * Shows a navigation back-stack entry as a full-height modal bottom sheet and picks the sheet body
 * from an integer kind. The invoke method casts its argument to NavBackStackEntry, then builds a
 * NavigationBottomSheetState from that entry, a composition coroutine scope, the Material sheet
 * state and the navigation actions from LocalNavigationActions. The chosen body gets that shared
 * state.
 */
package app.language

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import app.bridge.AttachmentState
import app.item.sheetPadding
import app.navigation.bottomsheet.LocalNavigationActions
import app.navigation.bottomsheet.NavigationBottomSheetState
import app.theme.appTheme

/**
 * A kind of 0 shows ModalSheetContent; every other value shows ChatDetailSheet.
 */
class BackstackEntryContent(
    graph: x4.C,
    private val kind: Int
) : AttachmentState {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun invoke(backstackEntry: Any?) {
        // Any argument that is not a NavBackStackEntry throws ClassCastException here.
        val entry = backstackEntry as NavBackStackEntry

        val navigator = LocalNavigationActions.current
        // Skipping the partially expanded state makes the sheet open straight to full height.
        val modalSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        val scope = rememberCoroutineScope()
        // Keyed on all four inputs, so a new entry or navigator builds a fresh sheet state, while
        // plain recompositions reuse the same one.
        val sheetState = remember(scope, modalSheetState, navigator, entry) {
            NavigationBottomSheetState(entry, scope, modalSheetState, navigator)
        }
        // Scrim taps and back presses call onDismissRequest, and those dismissals all go through
        // hideSheet.
        val onDismiss: () -> Unit = {
            sheetState.hideSheet()
        }

        // Both branches pass identical sheet parameters and differ only in their content.
        when (kind) {
            0 -> {
                ModalBottomSheet(
                    onDismissRequest = onDismiss,
                    modifier = Modifier.sheetPadding(),
                    sheetState = modalSheetState,
                    containerColor = appTheme().surfaceColors.sheet,
                    dragHandle = null
                ) {
                    ModalSheetContent(sheetState)
                }
            }

            else -> {
                ModalBottomSheet(
                    onDismissRequest = onDismiss,
                    modifier = Modifier.sheetPadding(),
                    sheetState = modalSheetState,
                    containerColor = appTheme().surfaceColors.sheet,
                    dragHandle = null
                ) {
                    ChatDetailSheet(sheetState)
                }
            }
        }
    }
}
