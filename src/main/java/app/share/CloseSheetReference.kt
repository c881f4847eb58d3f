/*
 * Exposes sheet closing as a no-argument function: every invocation starts a coroutine calling
 * onDismiss, then suspending until sheetState finishes hiding.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.share

import kotlinx.coroutines.launch

class CloseSheetReference(
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val onDismiss: () -> Unit,
    private val sheetState: androidx.compose.material3.SheetState,
) : () -> Unit {
    override fun invoke() { scope.launch { onDismiss(); sheetState.hide() } }
}
