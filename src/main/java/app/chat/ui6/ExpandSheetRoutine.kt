package app.chat.ui6

import Q0.C2_2
import Q0.D2
import androidx.compose.material3.internal.b

class ExpandSheetRoutine(
    private val state: C2_2,
) {

    suspend operator fun invoke() {
        // Suspends until the sheet's expand animation finishes or is cancelled.
        b(state.b, D2.Expanded, state.b.k.j())
    }
}
