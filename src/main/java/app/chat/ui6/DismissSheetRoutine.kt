/*
 * Hides the given Material3 bottom sheet when invoked, suspending until hiding finishes.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.chat.ui6

import androidx.compose.material3.SheetState

class DismissSheetRoutine(
    private val state: SheetState,
) {

    suspend operator fun invoke() {
        state.hide()
    }
}
