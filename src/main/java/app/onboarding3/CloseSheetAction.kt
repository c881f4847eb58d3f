/*
 * Wraps sheet dismissal as a no-argument function: each call launches a coroutine in the given
 * scope that hides the sheet and then reports the visibility flag to onDismiss.
 */
package app.onboarding3

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
class CloseSheetAction(
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val onDismiss: (Boolean) -> Unit,
    private val sheetVisibility: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            sheetState.hide()
            // Runs only after hide() has returned, so onDismiss reads the flag as it stands once
            // the sheet is hidden.
            onDismiss(sheetVisibility.value)
        }
    }
}
