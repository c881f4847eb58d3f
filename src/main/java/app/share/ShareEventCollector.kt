/*
 * Maps each ShareUiEffect to one side effect: opening a profile route, sharing the link text,
 * closing the sheet, or showing a snackbar.
 */
package app.share

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import co.landero.luzia.core.navigation.usersession.ExternalProfileRoute
import kotlinx.coroutines.launch
import app.navigation.bottomsheet.NavigationActions

class ShareEventCollector(
    private val navigator: NavigationActions,
    private val onShareText: (String) -> Unit,
    private val snackbarHostState: SnackbarHostState,
    private val context: Context,
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val onDismiss: () -> Unit,
    private val sheetState: androidx.compose.material3.SheetState,
) {
    suspend fun collect(event: ShareUiEffect) {
        when (event) {
            is ShareUiEffect.NavigateToProfileEffect -> navigator.openRoute(ExternalProfileRoute(event.userId), null)
            is ShareUiEffect.LinkClickedEffect -> onShareText(event.link)
            // Closing is launched in scope rather than awaited, so collect returns before the hide
            // animation ends.
            ShareUiEffect.CloseEffect -> scope.launch { onDismiss(); sheetState.hide() }
            // showSnackbar suspends until the snackbar is dismissed or acted on, so collect waits
            // here.
            ShareUiEffect.DismissEvent -> snackbarHostState.showSnackbar(context.getString(2132017612))
        }
    }
}
