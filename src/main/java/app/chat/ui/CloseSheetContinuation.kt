/*
 * Runs the close callback first, then suspends while the sheet hides.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.chat.ui

import androidx.compose.material3.SheetState

suspend fun closeSheetContinuation(
    sheetState: SheetState,
    onClose: () -> Unit,
) {
    onClose()
    sheetState.hide()
}
