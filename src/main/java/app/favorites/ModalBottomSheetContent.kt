/*
 * Fills the favorites bottom sheet with FavoritesScreen and gives it a back action that navigates
 * up.
 */
package app.favorites

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.favorites.ui.FavoritesScreen
import app.navigation.bottomsheet.DefaultStore
import app.navigation.bottomsheet.NavigationBottomSheetState

@Composable
fun ColumnScope.ModalBottomSheetContent(
    navigationBottomSheetState: NavigationBottomSheetState,
) {
    val navActions = DefaultStore.current
    // Remembered per navActions so recompositions pass the same lambda.
    val onBack = remember(navActions) { { navActions.navigateUp() } }

    FavoritesScreen(onBack)
}
