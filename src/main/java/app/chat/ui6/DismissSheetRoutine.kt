@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.chat.ui6

import androidx.compose.material3.SheetState as C2_2

class DismissSheetRoutine(
    private val state: C2_2,
) {

    suspend operator fun invoke() {
        // Suspends inside the state's own call; the caller resumes only once it returns.
        state.hide()
    }
}
