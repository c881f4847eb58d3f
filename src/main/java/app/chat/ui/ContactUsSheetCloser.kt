/*
 * Each invocation launches a coroutine in the given scope that runs the close callback and then
 * hides the sheet, and the call itself returns without waiting.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.chat.ui

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ContactUsSheetCloser(
    val scope: kotlinx.coroutines.CoroutineScope,
    val onClose: () -> Unit,
    val sheetState: SheetState,
) : () -> Unit {
    override fun invoke() {
        scope.launch { closeSheetContinuation(sheetState, onClose) }
    }
}
