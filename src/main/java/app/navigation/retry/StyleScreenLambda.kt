/*
 * Shows a screen of the app as a modal bottom sheet for one navigation back stack entry. A
 * NavigationBottomSheetState is built from the current navigation store, a composition coroutine
 * scope and the sheet state, and it is remembered against all four inputs. screenIndex picks one
 * of two sheets that differ only in container colour and content. Both sheets close through the
 * same closeSheet call on dismiss.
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
import androidx.navigation.NavHostController
import app.actions.ItemAction
import app.metrics.ThemeLocals
import app.chat.ui2.ModalSheetContent
import app.navigation.bottomsheet.DefaultStore
import app.navigation.bottomsheet.NavigationBottomSheetState
import app.navigation.bottomsheet.PreviewLambdaHolder
import app.ui.sheets.SheetComposables

class StyleScreenLambda(
    private val navigationHost: NavHostController?,
    private val screenIndex: Int
) {

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke(
        backstackEntry: NavBackStackEntry
    ) {


        val navigation = DefaultStore.current
        val scope = rememberCoroutineScope()
        // With skipPartiallyExpanded set, the sheet opens fully and has no half-expanded stop.
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

        // Keyed on all four inputs, so a new entry or scope rebuilds the state, while
        // recompositions with the same inputs keep the same instance.
        val navigationSheetState = remember(
            scope,
            sheetState,
            navigation,
            backstackEntry
        ) {
            NavigationBottomSheetState(
                entry = backstackEntry,
                scope = scope,
                sheetState = sheetState,
                navigation = navigation
            )
        }

        val modifier = ItemAction.sheetModifier(
            Modifier
        )

        // The theme dimens supply the container colour for both sheet variants.
        val dimens = ThemeLocals.readNavigator().dimens

        // The drag handle is only shown when a navigation host is present.
        val previewLambda = if (navigationHost != null) {
            PreviewLambdaHolder.PREVIEW_LAMBDA
        }
        else null

        // Index 0 gets ModalSheetContent with type 3 and dimens.start; any other index, negative
        // ones included, gets SheetComposables(2) and dimens.limit.
        if (screenIndex == 0) {
            // Remembering the lambda keeps its identity across recompositions, and the trailing
            // Unit gives it type () -> Unit whatever closeSheet returns.
            val onDismissRequest = remember(navigationSheetState) {
                {
                    navigationSheetState.closeSheet()
                    Unit
                }
            }

            ModalBottomSheet(
                onDismissRequest = onDismissRequest,
                modifier = modifier,
                sheetState = sheetState,
                containerColor = dimens.start,
                dragHandle = previewLambda,
                content = ModalSheetContent(
                    navigationSheetState = navigationSheetState,
                    type = 3
                )
            )
        }
        else {
            val onDismissRequest = remember(navigationSheetState) {
                {
                    navigationSheetState.closeSheet()
                    Unit
                }
            }

            ModalBottomSheet(
                onDismissRequest = onDismissRequest,
                modifier = modifier,
                sheetState = sheetState,
                containerColor = dimens.limit,
                dragHandle = previewLambda,
                content = SheetComposables(2)
            )
        }

    }
}
