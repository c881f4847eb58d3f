/*
 * Suspending sheet close: the caller's coroutine runs onClose first, then waits while the sheet
 * hides.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.share

class CloseSheetCoroutine(
    private val sheetState: androidx.compose.material3.SheetState,
    private val onClose: () -> Unit,
) {
    suspend operator fun invoke() { onClose(); sheetState.hide() }
}
