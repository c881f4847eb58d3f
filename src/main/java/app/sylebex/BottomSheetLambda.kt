/*
 * Keeps composable lambdas as properties of a single object, so each lambda is built once and the
 * same instance is handed to callers. Three of them are navigation destinations that take a back
 * stack entry and show a modal bottom sheet holding the info, tips or help content. The fourth is
 * column content for the creation loading view. Each sheet pairs its Material sheet state with a
 * NavigationBottomSheetState, and dismissal goes through that navigation state rather than through
 * the sheet alone.
 */
package app.sylebex

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import app.bestie.CreationSlots
import app.info.InfoSheet
import app.navigation.bottomsheet.LocalNavigationActions
import app.navigation.bottomsheet.NavigationBottomSheetState
import app.sheets.HelpSheet
import app.sheets.TipsSheet
import app.theme.AppTheme

@OptIn(ExperimentalMaterial3Api::class)
internal object BottomSheetLambda {

    /**
     * Builds a new CreationSlots on each composition and renders its content inside the caller's
     * column.
     */
    val creationLoadingContent: @Composable ColumnScope.() -> Unit = {
        CreationSlots().Content()
    }

    /**
     * Reads the navigation actions from the composition local. With skipPartiallyExpanded set, the
     * sheet opens straight to full height with no half-expanded state.
     */
    val infoSheetDestination: @Composable (NavBackStackEntry) -> Unit = { backstackEntry ->
        val navigationActions = LocalNavigationActions.current
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        val scope = rememberCoroutineScope()
        val bottomSheetState = remember(scope, sheetState, navigationActions, backstackEntry) {
            // Keyed on all four inputs, so a new back stack entry or changed actions give a new
            // navigation state instead of one still tied to the old entry.
            NavigationBottomSheetState(backstackEntry, scope, sheetState, navigationActions)
        }
        ModalBottomSheet(
            onDismissRequest = { bottomSheetState.dismiss() },
            modifier = o5.e_2.S(Modifier),
            sheetState = sheetState,
            containerColor = AppTheme.colors.background.primary,
            dragHandle = null,
        ) {
            InfoSheet()
        }
    }

    /**
     * Same setup as the info destination; only the sheet body differs.
     */
    val tipsSheetDestination: @Composable (NavBackStackEntry) -> Unit = { backstackEntry ->
        val navigationActions = LocalNavigationActions.current
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        val scope = rememberCoroutineScope()
        val bottomSheetState = remember(scope, sheetState, navigationActions, backstackEntry) {
            NavigationBottomSheetState(backstackEntry, scope, sheetState, navigationActions)
        }
        ModalBottomSheet(
            onDismissRequest = { bottomSheetState.dismiss() },
            modifier = o5.e_2.S(Modifier),
            sheetState = sheetState,
            containerColor = AppTheme.colors.background.primary,
            dragHandle = null,
        ) {
            TipsSheet()
        }
    }

    val helpSheetDestination: @Composable (NavBackStackEntry) -> Unit = { backstackEntry ->
        val navigationActions = LocalNavigationActions.current
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        val scope = rememberCoroutineScope()
        val bottomSheetState = remember(scope, sheetState, navigationActions, backstackEntry) {
            NavigationBottomSheetState(backstackEntry, scope, sheetState, navigationActions)
        }
        ModalBottomSheet(
            onDismissRequest = { bottomSheetState.dismiss() },
            modifier = o5.e_2.S(Modifier),
            sheetState = sheetState,
            containerColor = AppTheme.colors.background.primary,
            dragHandle = null,
        ) {
            HelpSheet()
        }
    }
}
